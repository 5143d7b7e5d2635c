package unnamed;

/** kotlin.jvm.functions.Function1, raw like FunctionReferenceImpl's supertypes (see KotlinJoins.kt). */
public interface OneArgFunction extends kotlin.jvm.functions.Function1 {
}
