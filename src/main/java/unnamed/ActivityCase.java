/*
 * Component case that adds an integer type and a list of IntentFilters.
 */
package unnamed;

import android.content.IntentFilter;

import java.util.ArrayList;

public class ActivityCase extends ComponentCase {

    /**
     * Raw list; addIntentFilter adds only IntentFilter instances and skips null, but
     * getIntentFilters exposes the live list.
     */
    public ArrayList intentFilters = new ArrayList();
    public int type;

    public ActivityCase(String name) {
        super(name);
    }

    public ArrayList getIntentFilters() {
        return this.intentFilters;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void addIntentFilter(IntentFilter intentFilter) {
        if (intentFilter != null) {
            this.intentFilters.add(intentFilter);
        }
    }

    /**
     * The type field is not included in this text.
     */
    public String toString() {
        return "ActivityCase{\n\tname = " + this.getName()
                + "\n\tintentFilters = " + this.intentFilters + "\n\t}";
    }

}
