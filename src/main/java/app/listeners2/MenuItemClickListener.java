/*
 * Callback for a click on a menu entry, receiving the clicked item.
 */
package app.listeners2;

import app.model2.MenuItem2;

public interface MenuItemClickListener {

    void onItemClicked(MenuItem2 menuItem);

}
