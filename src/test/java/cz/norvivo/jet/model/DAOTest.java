/*
 * Tests DeptDAO, EmpDAO and Main through the shared EntityManager. saveSample seeds two
 * departments and two employees. Tests then detach everything with clear or flushAndClear before
 * reading back, so the assertions see freshly loaded objects.
 */
package cz.norvivo.jet.model;

import static org.junit.Assert.*;

import cz.norvivo.jet.util.JPAUtil;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Each test runs in a transaction on the shared EntityManager and rolls it back, so the database keeps nothing.
public class DAOTest {
    /**
     * This is the single instance JPAUtil hands to every caller, so begin, rollback and clear act
     * on that shared persistence context.
     */
    private final EntityManager em = JPAUtil.getEntityManager();
    private final DeptDAO deptDAO = new DeptDAO();
    private final EmpDAO empDAO = new EmpDAO();

    @Before
    public void begin() {
        // flush needs an active transaction, so every test starts inside one.
        em.getTransaction().begin();
    }

    @After
    public void rollback() {
        // Rolling back discards the test's writes, and clear then detaches every loaded entity so
        // the next test starts with an empty context.
        em.getTransaction().rollback();
        em.clear();
    }

    /**
     * Builds a detached Dept without touching the database. With a null loc it carries only the
     * key, as passed to delete.
     */
    private static Dept dept(String deptId, String loc) {
        Dept dept = new Dept();
        dept.setDeptId(deptId);
        dept.setLoc(loc);
        return dept;
    }

    private static Emp emp(String empno, String ename, Dept dept) {
        Emp emp = new Emp();
        emp.setEmpno(empno);
        emp.setEname(ename);
        emp.setDept(dept);
        return emp;
    }

    /**
     * The departments are saved before the employees that reference them: T1 KING goes in T10 NEW
     * YORK and T2 SMITH in T20 DALLAS.
     */
    private void saveSample() {
        Dept newYork = dept("T10", "NEW YORK"), dallas = dept("T20", "DALLAS");
        deptDAO.save(newYork);
        deptDAO.save(dallas);
        empDAO.save(emp("T1", "KING", newYork));
        empDAO.save(emp("T2", "SMITH", dallas));
        em.clear();
    }

    /**
     * Writes pending changes inside the open transaction and detaches everything, so the next find
     * reads the stored row.
     */
    private void flushAndClear() {
        em.flush();
        em.clear();
    }

    @Test
    public void mainPrintsEachEmployeeWithLocation() {
        saveSample();
        // Main's console output goes to a byte buffer with autoflush on, and then the original
        // stream is put back.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        Main.main(new String[0]);
        System.setOut(out);
        String lines = printed.toString();
        // The captured text is the failure message, so a missing "name: location" pair shows the
        // whole output.
        assertTrue(lines, lines.contains("KING: NEW YORK") && lines.contains("SMITH: DALLAS"));
    }

    @Test
    public void deptJobs() {
        saveSample();
        assertEquals("NEW YORK", deptDAO.findById("T10").getLoc());
        deptDAO.update(dept("T10", "BOSTON"));
        flushAndClear();
        Dept boston = deptDAO.findById("T10"), dallas = deptDAO.findById("T20");
        assertEquals("BOSTON", boston.getLoc());
        List<Dept> found = deptDAO.findByProperty("loc", "DALLAS");
        // Dept has no equals, so contains checks identity. It holds because the query returns the
        // instance findById already loaded into the context.
        assertTrue(found.contains(dallas));
        for (Dept dept : found) assertEquals("DALLAS", dept.getLoc());
        assertTrue(deptDAO.findAll().containsAll(List.of(boston, dallas)));
        // T2 refers to T20, so the employee is deleted before its department.
        empDAO.delete(emp("T2", null, null));
        deptDAO.delete(dept("T20", null));
        flushAndClear();
        // Null after flush and clear shows the row is gone from the database, not only from the
        // context.
        assertNull(deptDAO.findById("T20"));
    }

    @Test
    public void empJobs() {
        saveSample();
        assertEquals("KING", empDAO.findById("T1").getEname());
        // The Dept passed here is a new detached object carrying T10's values, not the managed
        // instance.
        empDAO.update(emp("T1", "KONG", dept("T10", "NEW YORK")));
        flushAndClear();
        Emp kong = empDAO.findById("T1"), smith = empDAO.findById("T2");
        assertEquals("KONG", kong.getEname());
        // Queries on the association field using the managed T20 department loaded with smith.
        List<Emp> found = empDAO.findByProperty("dept", smith.getDept());
        assertTrue(found.contains(smith));
        for (Emp emp : found) assertEquals("T20", emp.getDept().getDeptId());
        assertTrue(empDAO.findAll().containsAll(List.of(kong, smith)));
        empDAO.delete(emp("T2", null, null));
        flushAndClear();
        assertNull(empDAO.findById("T2"));
    }

    @Test
    public void unknownIdGivesNullAndTakenIdIsRefusedBySave() {
        assertNull(deptDAO.findById("T-unknown"));
        assertNull(empDAO.findById("T-unknown"));
        deptDAO.save(dept("T10", "NEW YORK"));
        em.clear();
        // Any PersistenceException is accepted when a second Dept reuses key T10.
        assertThrows(PersistenceException.class, () -> deptDAO.save(dept("T10", "DALLAS")));
    }
}
