/*
 * Mutable pair whose equals and hashCode combine both fields, treating null safely.
 */
package app;

public class Pair2<F, S> {
    public F first;
    public S second;

    @Override
    public boolean equals(Object o) {
        if(o instanceof Pair2) {
            Pair2 p = (Pair2)o;
            // Any Pair2 with equal fields matches, whatever its type arguments.
            return objectsEqual(p.first, this.first) && objectsEqual(p.second, this.second);
        } else {
            return false;
        }
    }

    private static boolean objectsEqual(Object a, Object b) {
        return a == b || a != null && a.equals(b);
    }

    @Override
    public int hashCode() {
        // XOR of the two hashes, using 0 for null; two pairs with equal fields in swapped places
        // get the same hash.
        return (this.first == null?0:this.first.hashCode()) ^ (this.second == null?0:this.second.hashCode());
    }

    @Override
    public String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
