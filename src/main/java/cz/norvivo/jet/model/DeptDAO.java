/*
 * Provides create, read, update and delete operations for Dept entities through JPA, with every
 * method sharing the one EntityManager taken from JPAUtil when the DAO is constructed.
 */
package cz.norvivo.jet.model;

import cz.norvivo.jet.util.JPAUtil;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class DeptDAO {
    private EntityManager entityManager = JPAUtil.getEntityManager();

    public void save(Dept entity) {
        try {
            entityManager.persist(entity);
            // Flushing sends the insert immediately, so database errors are raised inside save
            // rather than at a later commit.
            entityManager.flush();
        }catch(RuntimeException re) {
            throw re;
        }
    }

    public void delete(Dept entity) {
        // Fetching a managed reference by id lets remove accept a detached Dept.
        entity = entityManager.getReference(Dept.class, entity.getDeptId());
        entityManager.remove(entity);
    }

    public Dept update(Dept entity) {
        // Callers should keep using the returned managed instance.
        return entityManager.merge(entity);

    }

    public Dept findById( String id) {
        // Returns null when no Dept has this id.
        return entityManager.find(Dept.class, id);
    }

    public List<Dept> findByProperty( String propertyName, Object value) {
        // propertyName becomes part of the query text as an attribute path; only the value is
        // bound as a parameter.
        final String queryString = new StringBuilder()
                .append("select model from Dept model where model.")
                .append(propertyName)
                .append("= :propertyValue").toString();

        Query query = entityManager.createQuery(queryString);
        query.setParameter("propertyValue", value);
        return query.getResultList();
    }

    public  List<Dept> findAll() {
        final String queryString = "select model from cz.norvivo.jet.model.Dept model";
        Query query = entityManager.createQuery(queryString);
        return query.getResultList();
    }
}
