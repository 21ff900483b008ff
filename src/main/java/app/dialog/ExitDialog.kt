/*
 * Shows a confirmation dialog that back press and outside touches cannot cancel, so it closes only
 * through its two buttons. Yes calls the listener's onExitApp and then dismisses, and no only
 * dismisses.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import com.aio.video.downloader.all.video.saver.R
import app.downloader.ui.binding.ExitAppDialogBinding
import app.listeners2.ExitListener

class ExitDialog(context: Context, private val callBack: ExitListener) : Dialog(context),
    View.OnClickListener {

    private lateinit var binding: ExitAppDialogBinding
    private val mContext: Context

    init {
        this.mContext = context
    }

    private fun initViews() {
        binding.tvYes.setOnClickListener(this)
        binding.tvNo.setOnClickListener(this)

    }

    /**
     * Any exception from dismiss is swallowed, so both buttons can call this without guarding.
     */
    fun dismissDialog(){
        try {
            dismiss()
        }catch (e: Exception){

        }
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.tvYes-> {
                // The listener runs before the dialog is dismissed.
                callBack.onExitApp()
                dismissDialog()
            }
            R.id.tvNo-> {
                dismissDialog()
            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The title feature has to be requested before setContentView, so these window calls come
        // before the layout is inflated and set.
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
        binding = ExitAppDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()

    }
}
