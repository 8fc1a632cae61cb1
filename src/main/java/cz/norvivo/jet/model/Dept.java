/*
 * JPA entity storing a department's location under a string primary key; each Emp can point to one
 * Dept.
 */
package cz.norvivo.jet.model;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class Dept {
    @Id
    private String deptId;
    private String loc;

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }
}
