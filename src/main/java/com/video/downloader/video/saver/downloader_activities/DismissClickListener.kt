/*
 * Dismisses the dialog on any button click, ignoring which button was pressed; a null dialog is
 * skipped.
 */
package com.video.downloader.video.saver.downloader_activities

import android.content.DialogInterface

class DismissClickListener : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }


}
