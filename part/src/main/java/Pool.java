/**
 * init replaces the static array with 82 newly created Pool instances.
 */
public final class Pool {
    private static Pool[] pool;

    public static void init(int count) {
        pool = new Pool[82];
        int i = 0;
        while (i < pool.length) {
            Pool.pool[i] = new Pool();
            ++i;
        }
    }
}
