/*
 * Callback for a click on a directory entry, with that entry's list position.
 */
package app.listeners2;

import app.model2.DirectoryModel;

public interface ItemClickListener {

    void onItemClicked(DirectoryModel directory, int position);

}
