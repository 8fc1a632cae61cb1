package cz.norvivo.jet.util;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;

public class JPAUtil {
    // One EntityManager shared by the whole program; callers wrap their changes in its transaction.
    private static final EntityManager entityManager =
            Persistence.createEntityManagerFactory("jet").createEntityManager();

    public static EntityManager getEntityManager() {
        return entityManager;
    }
}
