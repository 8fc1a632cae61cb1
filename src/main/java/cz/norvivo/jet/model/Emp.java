/*
 * JPA entity for an employee, keyed by a string number, with a name and a many-to-one link to the
 * Dept it belongs to.
 */
package cz.norvivo.jet.model;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class Emp {
    @Id
    private String empno;
    private String ename;
    /**
     * No cascade is set, so saving an Emp does not save its Dept; the test saves departments
     * first.
     */
    @ManyToOne
    private Dept dept;

    public String getEmpno() {
        return empno;
    }

    public void setEmpno(String empno) {
        this.empno = empno;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public Dept getDept() {
        return dept;
    }

    public void setDept(Dept dept) {
        this.dept = dept;
    }
}
