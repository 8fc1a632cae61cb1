/*
 * Prints each employee's name and department location, loading every Emp row through EmpDAO.
 */
package cz.norvivo.jet.model;

import java.util.List;

public class Main {

    public static void main ( String [] args ) {

        EmpDAO empDAO = new EmpDAO();
        List<Emp> employees = empDAO.findAll();
        for ( Emp emp : employees ) {
            System.out.println( emp.getEname() + ": " + emp.getDept().getLoc() );
        }
    }
}
