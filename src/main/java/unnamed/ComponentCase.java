/*
 * A named component of a case, the base of ActivityCase.
 */
package unnamed;

public class ComponentCase {
    public final String name;

    public ComponentCase(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
