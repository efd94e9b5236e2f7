/*
 * Shows an UpdateInfo in a full-height bottom sheet that cannot be dragged or swiped away, with a
 * title, summary, button text, an image loaded with Glide and a privileges list. newInstance puts
 * the info into the arguments bundle but keeps the details callback in a plain field, so a
 * recreated instance gets the empty default callback. Both buttons dismiss the sheet. Every
 * dismissal asks a TransferFragment parent to clear its amount input and navigate back.
 */
package updateinfo

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.privileges.PrivilegesAdapter
import app.sheets.SyrovelTransferFragment as TransferFragment
import ui.binding.UpdateInfoSheetBinding
import app.ui.error.FullHeightBottomSheet
import com.bumptech.glide.Glide
import app.support.dpToPxFloat
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.PrivilegesItem
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.UpdateInfo
import ru.melrano.syrovel.R

class UpdateInfoDialog : FullHeightBottomSheet() {
    companion object {
        fun newInstance(updateInfo: UpdateInfo, toDetailsClick: () -> Unit): UpdateInfoDialog =
                UpdateInfoDialog().apply {
                    this.toDetailsClick = toDetailsClick
                    arguments = bundleOf("UPDATE_INFO_PARAM" to updateInfo)
                }
    }

    lateinit var binding: UpdateInfoSheetBinding

    var toDetailsClick: () -> Unit = {}

    private val adapter = PrivilegesAdapter()

    /**
     * Read in onViewCreated and copied to the BottomSheetBehavior, together with isHideable.
     */
    fun isDraggable(): Boolean = false

    fun isHideable(): Boolean = false

    override fun getCornerRadius(): Float {
        return 24f.dpToPxFloat()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view returned by super is discarded; the sheet shows the binding root instead.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = UpdateInfoSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.apply { isDraggable = this@UpdateInfoDialog.isDraggable(); isHideable = this@UpdateInfoDialog.isHideable() }
        binding.closeButton.setOnClickListener(::onCloseClick)
        binding.doneButton.setOnClickListener(::onDetailsClick)
        adapter.setBottomSpaceVisible(true)

        // A missing argument, or one that is not an UpdateInfo, leaves the texts, image and list
        // unset, while both buttons still dismiss the sheet.
        val updateInfo = arguments?.getSerializable("UPDATE_INFO_PARAM") as? UpdateInfo
        updateInfo?.let { info ->
            binding.title.text = info.title
            binding.description.text = info.summary
            binding.doneButton.text = info.btnText
            // Glide shows the placeholder until info.url has loaded.
            Glide
                .with(requireContext())
                .load(info.url)
                .placeholder(R.drawable.ic_update_info)
                .centerCrop()
                .into(binding.image)

            setupPrivilegesList(info.items)
        }
    }

    private fun setupPrivilegesList(list: List<PrivilegesItem>) {
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter
        adapter.setItems(list)
    }

    private fun onCloseClick(it: View) {
        dismiss()
    }

    private fun onDetailsClick(it: View) {
        // The callback runs before dismiss, so it fires ahead of onDismiss and the navigation
        // there.
        toDetailsClick()
        dismiss()
    }

    /**
     * Runs for close, for done and for any other dismissal; if the parent is not a
     * TransferFragment, nothing else happens.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        (parentFragment as? TransferFragment)?.clearAmountInput()
        (parentFragment as? TransferFragment)?.navigateBack()
    }
}
