/*
 * Builds object pools that wrap an androidx Pools.Pool with two helpers: a factory that creates an
 * instance when the pool is empty, and a resetter that clears an instance on release. acquire and
 * release also flip the released flag of a Poolable's StateVerifier, so use after release can be
 * detected. List pools combine a SynchronizedPool with a resetter that clears each list, so every
 * acquired list starts empty.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源池工厂类
 */
public final class FactoryPools {

    /**
     * 创建Pool的具体实现类
     */
    public static final class FactoryPool<T> implements Pools.Pool<T> {
        /**
         * The backing pool holds idle instances, and the factory and resetter are applied around
         * it.
         */
        public final Pools.Pool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public FactoryPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory,
                    @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // An empty backing pool yields null, and a new instance is then created, so acquire
            // does not return null unless the factory does.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    String message = "Created new " + result.getClass();
                }
            }
            // Both pooled and newly created instances are marked as not released before they are
            // handed out.
            if (result instanceof Poolable) {
                ((Poolable) result).getVerifier().setReleased(false /*isReleased*/);
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            // Marking and resetting happen before the instance is handed back, so even an instance
            // the backing pool rejects is left reset.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getVerifier().setReleased(true /*isReleased*/);
            }
            resetter.reset(instance);
            // Returns the backing pool's answer; an androidx SimplePool returns false when it is
            // full, and the instance is then not kept.
            return pool.release(instance);
        }
    }

    /**
     * 资源创建接口
     */
    public interface Factory<T> {
        T create();
    }

    /**
     * 资源回收时的重置接口
     */
    public interface Resetter<T> {
        void reset(@NonNull T object);
    }

    /**
     * 可放入资源池的资源，获取和回收时会更新其状态校验器
     */
    public interface Poolable {
        @NonNull
        StateVerifier getVerifier();
    }

    private static final String TAG = "FactoryPools";

    /**
     * 资源创建策略
     *
     * @param pool     Pool实现类
     * @param factory  资源创建接口
     */
    @NonNull
    public static <T extends Poolable> Pools.Pool<T> createPool(@NonNull Pools.Pool<T> pool,
                                                               @NonNull Factory<T> factory) {
        // Restricted to Poolable types; the shared no-op resetter leaves released instances
        // unchanged.
        return createPoolWithResetter(pool, factory, getNoOpResetter());
    }

    /**
     * 资源创建策略
     *
     * @param pool     Pool实现类
     * @param factory  资源创建接口
     * @param resetter 资源回收时的重置接口
     */
    @NonNull
    public static <T> Pools.Pool<T> createPoolWithResetter(
        @NonNull Pools.Pool<T> pool,
        @NonNull Factory<T> factory,
        @NonNull Resetter<T> resetter) {
        return new FactoryPool<>(pool, factory, resetter);
    }

    /**
     * One shared instance serves every type, since reset ignores its argument.
     */
    public static final Resetter<Object> noOpResetter = new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
            // Do nothing.
        }
    };

    @SuppressWarnings("unchecked")
    @NonNull
    public static <T> Resetter<T> getNoOpResetter() {
        // The unchecked cast cannot cause a ClassCastException, because reset never reads the
        // object.
        return (Resetter<T>) noOpResetter;
    }

    /**
     * 使用系统的SynchronizedPool作为FactoryPool的底层实现
     *
     * @param maxPoolSize 最大容量
     * @param factory     资源创建接口
     */
    @NonNull
    public static <T extends FactoryPools.Poolable> Pools.Pool<T>
    createSynchronizedPool(int maxPoolSize, @NonNull Factory<T> factory) {
        // The SynchronizedPool keeps at most maxPoolSize idle instances, and releases beyond that
        // are dropped.
        return createPool(new Pools.SynchronizedPool<T>(maxPoolSize), factory);
    }

    @NonNull
    public static <T> Pools.Pool<List<T>> createListPool() {
        // Uses a default capacity of 20 idle lists.
        return createListPoolWithSize(/* size= */ 20);
    }

    @NonNull
    public static <T> Pools.Pool<List<T>> createListPoolWithSize(int size) {
        // Lists are not Poolable, so no verifier is touched; released lists are cleared so that
        // every acquired list starts empty.
        return FactoryPools.createPoolWithResetter(
                new Pools.SynchronizedPool<List<T>>(size),
                new Factory<List<T>>() {
                    @NonNull
                    @Override
                    public List<T> create() {
                        return new ArrayList<>();
                    }
                },
                new Resetter<List<T>>() {
                    @Override
                    public void reset(@NonNull List<T> object) {
                        object.clear();
                    }
                });
    }
}
