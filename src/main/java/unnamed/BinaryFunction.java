package unnamed;

/** kotlin.jvm.functions.Function2, raw like FunctionReferenceImpl's supertypes (see KotlinJoins.kt). */
public interface BinaryFunction extends kotlin.jvm.functions.Function2 {
}
