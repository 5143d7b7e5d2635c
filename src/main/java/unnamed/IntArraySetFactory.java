/*
 * Returns the Set of int arrays produced by ov.F() through a typed static method.
 */
package unnamed;

import java.util.Set;

public abstract class IntArraySetFactory {
  public static Set<int[]> createIntArraySet() {
    return ov.F();
  }
}
