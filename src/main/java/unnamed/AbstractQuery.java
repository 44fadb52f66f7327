/*
 * Holds the SQL text, string parameters and DAO access for one query, and ties the object to the
 * thread that built it. Mutating calls such as setParameter first run checkThread, which throws a
 * DaoException when called from any other thread.
 */
package unnamed;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.InternalQueryDaoAccess;

/** Common base class for queries bound to the thread that created them. */
public abstract class AbstractQuery<T> {
    public final String sql;
    /**
     * setParameter writes into this array in place.
     */
    public final String[] parameters;
    public final AbstractDao<T, ?> dao;
    public final InternalQueryDaoAccess<T> daoAccess;
    public final Thread ownerThread;
    
    public AbstractQuery(AbstractDao<T, ?> dao, String sql, String[] parameters){
        this.dao = dao;
        this.daoAccess = new InternalQueryDaoAccess<T>(dao);
        this.sql = sql;
        this.parameters = parameters;
        // Captured once here; checkThread compares the calling thread against it.
        ownerThread = Thread.currentThread();
    }

    /**
     * Null entries stay null and other entries become their toString, so {5, null} gives {"5",
     * null}.
     */
    public static String[] toStringArray(Object[] values) {
        int length = values.length;
        String[] strings = new String[length];
        for (int i = 0; i < length; i++) {
            Object object = values[i];
            if (object != null) {
                strings[i] = object.toString();
            } else {
                strings[i] = null;
            }
        }
        return strings;
    }

    /**
     * index must lie within the parameters array; otherwise an ArrayIndexOutOfBoundsException
     * follows the thread check.
     */
    public AbstractQuery<T> setParameter(int index, Object parameter) {
        checkThread();
        if (parameter != null) {
            parameters[index] = parameter.toString();
        } else {
            parameters[index] = null;
        }
        return this;
    }

    /** Throws if called from a thread other than the owner thread. */
    public void checkThread() {
        if (Thread.currentThread() != ownerThread) {
            throw new DaoException(
                    "Method may be called only in owner thread, use forCurrentThread to get an instance for this thread");
        }
    }
}
