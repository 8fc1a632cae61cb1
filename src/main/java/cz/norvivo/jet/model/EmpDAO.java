/*
 * Offers create, read, update and delete operations for Emp entities via JPA, all sharing one
 * EntityManager obtained from JPAUtil at construction.
 */
package cz.norvivo.jet.model;

import cz.norvivo.jet.util.JPAUtil;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class EmpDAO {
    private EntityManager entityManager = JPAUtil.getEntityManager();

    public void save(Emp entity) {
        try {
            entityManager.persist(entity);
            // Forcing the flush writes the row now, so constraint or mapping errors surface within
            // save.
            entityManager.flush();
        }catch(RuntimeException re) {
            throw re;
        }
    }

    public void delete(Emp entity) {
            // remove needs a managed instance, so the Emp is looked up as a reference by its
            // empno.
            entity = entityManager.getReference(Emp.class, entity.getEmpno());
            entityManager.remove(entity);
    }

    public Emp update(Emp entity) {
        // The merged, managed copy is returned; keep using it rather than the argument.
        return entityManager.merge(entity);

    }

    public Emp findById( String id) {
        // Yields null when no row matches.
        return entityManager.find(Emp.class, id);
    }

    public List<Emp> findByProperty( String propertyName, Object value) {
        final String queryString = new StringBuilder()
                .append("select model from Emp model where model.")
                .append(propertyName)
                .append("= :propertyValue").toString();

        Query query = entityManager.createQuery(queryString);
        query.setParameter("propertyValue", value);
        return query.getResultList();
    }

    public  List<Emp> findAll() {
        final String queryString = "select model from Emp model";
        Query query = entityManager.createQuery(queryString);
        return query.getResultList();
    }
}
