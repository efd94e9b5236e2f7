/*
 * Shows one order's details. The fragment reads an OrderPreview from its arguments and passes it
 * to the view model each time it is shown, then draws the Order and OrderItem objects that the
 * view model emits. onAttach connects view-model streams to the private Consumer fields, which
 * call the render methods, and sends button and list clicks back to view-model triggers. An item
 * is bound either as a gift, through a short layout, or as a coupon, where each block (QR code,
 * promo code, PIN, barcode, cancel, address, partner link, terms, rules) is shown or hidden by its
 * own method. The terms bottom sheet and the return dialog are kept in nullable fields and
 * replaced each time they open.
 */
package app.order

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toDrawable
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel.LoadState
import app.order.certificate.OrderItemsAdapter as OrderCouponsSelectorAdapter
import app.order.OrderDetailViewModel as OrderCouponDetailViewModel
import app.coupon.terms.CouponTermsBottomSheet
import app.coupon.terms.ReturnCouponDialog
import app.support.DatePattern
import app.support.Quadruple as Quadruple2
import app.support.dpToPxRounded
import app.support.format
import app.support.getCompatColor
import app.support.loadImage
import app.support.resolveMediaUrl
import app.support.setBarcodeImage
import app.support.setFormattedText
import app.support.copyBitmapTo
import app.support.showToast
import app.support.showTooltip
import com.google.android.material.button.MaterialButton
import com.google.zxing.BarcodeFormat
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.CurrencyType
import ru.cynetro.syrovel.domain.entities.Order
import ru.cynetro.syrovel.domain.entities.OrderDetailType
import ru.cynetro.syrovel.domain.entities.OrderItem
import ru.cynetro.syrovel.domain.entities.OrderPreview
import ru.cynetro.syrovel.presentation.views.TooltipView
import ru.melrano.syrovel.R
import java.io.File
import java.util.Locale
import javax.inject.Inject

/**
 * Every render method reads the view with view!!, which throws if it is called while the fragment
 * has no view.
 */
class OrderCouponDetailsFragment
  : BaseVmFragment<OrderCouponDetailViewModel>() {

  /** Адаптер для отображения полей и их значений. */
  @Inject
  lateinit var fieldAdapter: FieldAdapter

  /** Адаптер для выбора купона из заказа. */
  @Inject
  lateinit var orderCouponsSelectorAdapter: OrderCouponsSelectorAdapter

  /** Модалка. */
  private var couponTermsSheet: CouponTermsBottomSheet? = null

  /** Модалка. */
  private var infoSheet: ReturnCouponDialog? = null

  //region LifeCycle

  override fun getLayoutId(): Int = R.layout.fragment_order_details

  // Created on first access through the base class's createViewModel.
  override val viewModel: OrderCouponDetailViewModel by lazy { createViewModel(OrderCouponDetailViewModel::class.java) }

  // Read once from the arguments under ORDER_PREVIEW. The cast to the non-null OrderPreview throws
  // if the arguments are missing or hold something else, so the fragment has to be created through
  // newInstance.
  private val orderPreview: OrderPreview by lazy { arguments?.getSerializable(ORDER_PREVIEW) as OrderPreview }

  val eventName: String
    get() = "Order detail"

  override fun getAnalyticsEventName(): String = "OrderCouponDetailsFragment"

  // Sends Unit to detachEvents, which dismisses the terms sheet and clears its reference when the
  // fragment detaches.
  override fun onDetach() {
    super.onDetach()
    detachEvents.accept(Unit)
  }

  //endregion

  //region Initialization

  override fun onAttach(vm: OrderCouponDetailViewModel) = vm.run {
    // Each loaded Order goes to renderOrder. Load state changes toggle the progress bar, and
    // errors go to the base class's errorConsumer.
    orderState.getData().bindStateConsumer(orderEvents)
    orderState.state.bindStateConsumer(Consumer { showLoading(it) })
    orderState.error.bindObservable(errorConsumer())
    // Taps in the selector list become itemClicks on the view model. Items that the view model
    // sends back through orderItemEvents are drawn by bindItem.
    orderCouponsSelectorAdapter.clicks.bindTrigger(itemClicks)
    orderItemEvents.bindObservable(itemClickEvents)
    // Download and share taps become view-model triggers. The view model answers with a PDF File
    // through fileEvents or with text through deeplinkEvents, and each one opens its own share
    // chooser.
    view!!.findViewById<FrameLayout>(R.id.viewDownloadPdf).clicks().bindTrigger(downloadClicks)
    view!!.findViewById<FrameLayout>(R.id.viewShare).clicks().bindTrigger(shareClicks)
    deeplinkEvents.bindObservable(shareTextEvents)
    fileEvents.bindObservable(sharePdfEvents)
    // Every showLoadingEvents emission shows a progress toast.
    showLoadingEvents.bindObservableFn { showToast(R.string.common_progress_no_newline_message) }
  }

  override fun onShow(vm: OrderCouponDetailViewModel) = vm.run {
    // Runs on every show, so the view model gets the same preview again after the fragment comes
    // back.
    setOrderPreview(orderPreview)
  }

  // Attaches both adapters and fills the header from the preview, so the title and picture appear
  // before the full order loads.
  override fun initViews(view: View) {
    view.findViewById<RecyclerView>(R.id.recyclerViewFields).adapter = fieldAdapter
    view.findViewById<RecyclerView>(R.id.recyclerViewOrders).adapter = orderCouponsSelectorAdapter
    view.findViewById<TextView>(R.id.title).text = getString(R.string.orders_order_number, orderPreview.id)
    view.findViewById<TextView>(R.id.image_title).text = orderPreview.title
    view.findViewById<ImageView>(R.id.imageViewPicture).loadImage(orderPreview.preview,
        R.drawable.bg_round_image_placeholder)
  }

  //endregion

  //region Rendering

  private fun bindGiftItem(item: OrderItem) {
    // Gift items keep only the fields whose label contains "номер заказа" or "сертификаты",
    // ignoring case. For example, a field labelled "Сертификаты" stays and a field labelled "Дата"
    // is dropped.
    fieldAdapter.fields = (item.fields.filter { it.first.contains("номер заказа", true) || it.first.contains("сертификаты", true) })

    // Hides the promo code, barcode, cancel and address blocks and shows the PDF download button.
    view!!.findViewById<View>(R.id.promocodeHolder).visibility = GONE
    view!!.findViewById<ImageView>(R.id.imageViewBarcode).visibility = GONE
    view!!.findViewById<FrameLayout>(R.id.viewCancelOrder).visibility = GONE
    view!!.findViewById<FrameLayout>(R.id.viewDownloadPdf).visibility = VISIBLE
    view!!.findViewById<LinearLayout>(R.id.layoutAddress).visibility = GONE

    val giftURL = item.giftURL
    // The sign-up button appears only for a non-empty giftURL. Its listener captures the local
    // value, so a later change to the item does not change the link.
    if (giftURL.isNullOrEmpty()) {
      view!!.findViewById<FrameLayout>(R.id.viewSignUpForImpression).visibility = GONE
    } else {
      view!!.findViewById<FrameLayout>(R.id.viewSignUpForImpression).visibility = VISIBLE
      view!!.findViewById<FrameLayout>(R.id.viewSignUpForImpression).setOnClickListener { viewModel.openGiftUrl(giftURL) }
    }
  }

  // Dismisses the terms sheet if it exists and drops the reference so it can be garbage-collected.
  private fun onSheetDismiss() {
    couponTermsSheet?.dismiss()
    couponTermsSheet = null
  }

  private fun renderOrder(order: Order) {
    // Gift orders show the upper-cased e-gift label in place of a date. Other orders show the day,
    // date and time only when eventDate is set. With a null eventDate the previous text stays.
    if (order.orderType.isGift()) {
      view!!.findViewById<TextView>(R.id.textViewDate).text = getString(R.string.order_details_egift).toUpperCase(Locale.getDefault())
    } else {
      order.eventDate?.let { date ->
        view!!.findViewById<TextView>(R.id.textViewDate).setFormattedText(R.string.orders_order_date,
            date.format(DatePattern.ORDER_DAY),
            date.format(DatePattern.ORDER_DATE))
        view!!.findViewById<TextView>(R.id.time_col2).run {
          text = order.eventDate?.format(DatePattern.ORDER_TIME) // Время
        }
      }
    }

    // The field list is shown only when the first item has a non-empty field list. No items, or
    // null fields, give GONE.
    view!!.findViewById<RecyclerView>(R.id.recyclerViewFields).visibility = if (order.items.firstOrNull()?.fields?.isNotEmpty() == true) VISIBLE else GONE
    // Sharing is offered only when the order has a non-empty deeplink.
    view!!.findViewById<FrameLayout>(R.id.viewShare).visibility = if (order.deeplink.isNullOrEmpty()) GONE else VISIBLE
    // The selector gets all items and is hidden when the list is empty.
    orderCouponsSelectorAdapter.setItems(order.items)
    view!!.findViewById<RecyclerView>(R.id.recyclerViewOrders).visibility = if (order.items.isEmpty()) GONE else VISIBLE
  }

  private fun shareOrderPdf(file: File) {
    // The authority is the package name plus ".provider". It has to match a FileProvider declared
    // in the manifest, or getUriForFile throws IllegalArgumentException.
    val fileUri = FileProvider.getUriForFile(requireActivity(), "${requireActivity().packageName}.provider", file)

    // Opens a chooser that shares the PDF as a stream with the application/pdf type.
    ShareCompat.IntentBuilder(requireActivity())
      .setType("application/pdf")
      .setChooserTitle(R.string.orders_order_share)
      .addStream(fileUri)
      .startChooser()
  }

  private fun shareOrderText(text: String) {
    // The text is passed through resolveMediaUrl with the current context before it goes into the
    // chooser.
    ShareCompat.IntentBuilder
      .from(requireActivity())
      .setType("text/plain")
      .setChooserTitle(R.string.orders_order_share)
      .setText(resolveMediaUrl(text, context))
      .startChooser()
  }

  private fun showLoading(state: LoadState) {
    // Only LOADING shows the progress bar. Every other state hides it.
    view!!.findViewById<ProgressBar>(R.id.viewLoading).visibility = if (state == LoadState.LOADING) VISIBLE else GONE
  }

  // Non-gift items get the preview's date, formatted with DEFAULT, and the COUPONS detail type.
  // Both are written onto the item itself before couponFields() builds the list that fieldAdapter
  // shows.
  private fun bindItem(item: OrderItem) {
    if (item.orderType.isGift()) {
      bindGiftItem(item)
    } else {
      item.eventDate = orderPreview.eventDate.format(DatePattern.DEFAULT)
      item.orderDetailType = OrderDetailType.COUPONS

      fieldAdapter.fields = item.couponFields()

      // Each bind method below sets the visibility of its own block from this item's data.
      bindQrCode(item)
      bindPromocode(item)
      bindPin(item)
      bindBarcode(item)
      bindCancelButton(item)
      bindAddress(item)
      bindPartnerLink(item)
      bindTerms(item)
      bindRules(item)
    }
  }

  private fun tintPinIcon(anchorView: AppCompatImageView, selected: Boolean) {
    // Shamrock when selected, apollo grey otherwise. SRC_ATOP recolours only the icon's visible
    // pixels.
    anchorView.setColorFilter(anchorView.getCompatColor(if (selected) R.color.shamrock else R.color.apollo_grey), PorterDuff.Mode.SRC_ATOP)
  }

  // The bridges between the streams and the methods are fields, so onAttach and the click handlers
  // always pass the same instances.
  private val orderEvents = Consumer<Order> { order -> renderOrder(order) }
  private val shareTextEvents = Consumer<String> { text -> shareOrderText(text) }
  private val sharePdfEvents = Consumer<File> { file -> shareOrderPdf(file) }
  private val itemClickEvents = Consumer<OrderItem> { item -> bindItem(item) }
  private val termsEvents = Consumer<Quadruple2<String, String, String, Boolean>> { tuple -> showCouponTerms(tuple) }
  private val detachEvents = Consumer<Unit> { onSheetDismiss() }
  // The terms sheet's return action comes here and opens the return dialog.
  private val sheetDismissEvents = Consumer<Unit> { openInfoSheet() }

  // Builds a new ReturnCouponDialog each time. Confirming it pushes Unit into chatClicks on the
  // view model.
  private fun openInfoSheet() {
    infoSheet = null
    infoSheet = ReturnCouponDialog.newInstance()
    infoSheet?.setOnConfirmListener {
      viewModel.chatClicks.accept(Unit)
    }

    infoSheet?.show(parentFragmentManager, OrderCouponDetailsFragment::class.java.name)
  }

  private fun bindAddress(item: OrderItem) {
    val address = item.address

    // Показываем адрес, если есть
    if (address != null) {
      // Fills the title, description and button text from the item's address.
      view!!.findViewById<LinearLayout>(R.id.layoutAddress).visibility = VISIBLE
      view!!.findViewById<TextView>(R.id.address_title).text = address.title
      view!!.findViewById<TextView>(R.id.address_subtitle).text = address.description
      view!!.findViewById<TextView>(R.id.map_button).text = address.buttonTitle

      view!!.findViewById<TextView>(R.id.map_button).setOnClickListener {
        // The map button passes the address coordinates to the view model.
        viewModel.openMap(address.lat, address.lng)
      }
      // Если адрес не задан, скрываем блок адреса полностью
    } else {
      view!!.findViewById<LinearLayout>(R.id.layoutAddress).visibility = GONE
    }
  }

  private fun bindBarcode(item: OrderItem) {
    // The order of checks sets priority. A barCode image URL wins. Otherwise a non-null code is
    // drawn as a CODE_128 barcode of 343×112 dp. Otherwise the view is hidden. For example, a
    // blank barCode with the code "ABC" gives a generated barcode.
    when {
      // Если задан штрихкод, покажем картинкой
      item.barCode.isNullOrBlank().not() -> with(view!!.findViewById<ImageView>(R.id.imageViewBarcode)) {
        visibility = VISIBLE
        loadImage(item.barCode)
      }
      // Если задан code, сгенерируем и покажем штрихкод
      item.getCode() != null -> with(view!!.findViewById<ImageView>(R.id.imageViewBarcode)) {
        visibility = VISIBLE
        setBarcodeImage(
          content = item.getCode()!!,
          width = 343.dpToPxRounded(),
          height = 112.dpToPxRounded(),
          barcodeFormat = BarcodeFormat.CODE_128
        )
      }
      // Иначе скрываем
      else -> view!!.findViewById<ImageView>(R.id.imageViewBarcode).visibility = GONE
    }
  }

  private fun bindCancelButton(item: OrderItem) {
    // Кнопку показываем, если в ней заданы все URL или хотя бы url
    val cancelButton = item.cancelButton

    if (cancelButton != null) {
      // The button is shown when hasAllUrls is true or url is non-empty. hasAllUrls false with a
      // url of "x" still shows it. A null button, or one with neither, is hidden.
      if (cancelButton.hasAllUrls || cancelButton.url.isNullOrEmpty().not()) {
        view!!.findViewById<FrameLayout>(R.id.viewCancelOrder).visibility = VISIBLE
        view!!.findViewById<AppCompatTextView>(R.id.button_cancel_label).text = cancelButton.title
        view!!.findViewById<FrameLayout>(R.id.viewCancelOrder).setOnClickListener {
          viewModel.showCancelDialog(cancelButton)
        }
      } else {
        view!!.findViewById<FrameLayout>(R.id.viewCancelOrder).visibility = GONE
      }
    } else view!!.findViewById<FrameLayout>(R.id.viewCancelOrder).visibility = GONE
  }

  private fun bindTerms(item: OrderItem) {
    // Needs both the conditions text and the rules text. A tap passes conditions, rules, the
    // partner link, and whether any payment has the RUB currency name. Null payments count as
    // false.
    if (item.conditionsText.isNotBlank() && item.rulesText.isNotBlank()) {
      view!!.findViewById<RelativeLayout>(R.id.rlTermsAndWhereToUseContent).visibility = VISIBLE
      view!!.findViewById<RelativeLayout>(R.id.rlTermsAndWhereToUseContent).clicks()
        .map { Quadruple2(item.conditionsText, item.rulesText, item.partnerLink, item.payments?.any { it.currency == CurrencyType.RUB.name } ?: false) }
        .subscribe(termsEvents)
    } else {
      view!!.findViewById<RelativeLayout>(R.id.rlTermsAndWhereToUseContent).visibility = GONE
    }
  }

  private fun bindPartnerLink(item: OrderItem) {
    // Shown only for a non-blank partner link. Each tap sends the link to urlClicks.
    if (item.partnerLink.isNotBlank()) {
      view!!.findViewById<MaterialButton>(R.id.buttonToPartnerSite).visibility = VISIBLE
      view!!.findViewById<MaterialButton>(R.id.buttonToPartnerSite).clicks()
        .map { item.partnerLink }
        .subscribe(viewModel.urlClicks.consumer)
    }
  }

  private fun bindPin(item: OrderItem) {
    // The label falls back to the default PIN caption when pinTitle is null.
    if (item.pin.isNullOrBlank().not()) {
      view!!.findViewById<LinearLayout>(R.id.llPinInfoContent).visibility = VISIBLE
      view!!.findViewById<TextView>(R.id.pincode_label).text = item.pinTitle ?: getString(R.string.thanks_pin_code_for_verification)
      view!!.findViewById<TextView>(R.id.pincode).text = item.pin
      view!!.findViewById<AppCompatImageView>(R.id.ivPinInfo).setOnClickListener {
        // When the tooltip finishes, the info icon is re-tinted according to the selected flag it
        // reports.
        it.showTooltip(
          message = getString(R.string.thanks_coupon_pin_info),
          onFinish = { selected ->
            tintPinIcon(view!!.findViewById<AppCompatImageView>(R.id.ivPinInfo), selected)
          }
        )
      }
    } else {
      view!!.findViewById<LinearLayout>(R.id.llPinInfoContent).visibility = GONE
    }
  }

  private fun bindPromocode(item: OrderItem) {
    // Each payment sets the currency label in turn, so the last recognised currency wins. For
    // example, payments [BON, RUB] end on the "use when buying" text. Null payments give the BON
    // text. An empty list leaves the label as it was.
    if (!item.getCode().isNullOrBlank()) {
      view!!.findViewById<View>(R.id.promocodeHolder).visibility = VISIBLE
      item.payments?.map {
        when (CurrencyType.parse(it.currency)) {
          CurrencyType.BON -> view!!.findViewById<TextView>(R.id.coupon_cur_label).setText(R.string.coupon_bottom_how)
          CurrencyType.RUB -> view!!.findViewById<TextView>(R.id.coupon_cur_label).setText(R.string.orders_order_use_when_buying)
          else -> {}
        }
      } ?: view!!.findViewById<TextView>(R.id.coupon_cur_label).setText(R.string.coupon_bottom_how)
      view!!.findViewById<TextView>(R.id.coupon_number).text = item.getCode()

      // The copy icon shows a tooltip and copies the code to the clipboard.
      view!!.findViewById<TooltipView>(R.id.tooltip).show(
        view!!.findViewById<ImageView>(R.id.coupon_copy),
        text = getString(R.string.promo_code_copied),
        copyText = item.getCode()
      )
    }
  }

  private fun bindQrCode(item: OrderItem) {
    // There are three cases. With no qrCode URL but a non-null code, a 320 dp QR image is
    // generated from the code. With neither, the view is hidden. With a URL, the image is loaded
    // from it.
    if (item.qrCode.isNullOrBlank() && item.getCode() != null) {
      view!!.findViewById<ImageView>(R.id.imageViewQrCodeMain).setBarcodeImage(
        content = item.getCode()!!,
        width = 320.dpToPxRounded(),
        height = 320.dpToPxRounded(),
        barcodeFormat = BarcodeFormat.QR_CODE
      )
      bindQrCodeClick(item)
    } else if (item.qrCode.isNullOrBlank() && item.getCode() == null) {
      view!!.findViewById<ImageView>(R.id.imageViewQrCodeMain).visibility = GONE
    } else {
      view!!.findViewById<ImageView>(R.id.imageViewQrCodeMain).loadImage(item.qrCode)
      bindQrCodeClick(item)
    }
  }

  private fun bindQrCodeClick(item: OrderItem) {
    // Makes the QR visible and opens an enlarged copy in a dialog when tapped.
    view!!.findViewById<ImageView>(R.id.imageViewQrCodeMain).visibility = VISIBLE
    view!!.findViewById<ImageView>(R.id.imageViewQrCodeMain).setOnClickListener {
      AlertDialog.Builder(it.context)
        .setView(R.layout.dialog_qr_code)
        .create().also { alertDialog ->
          alertDialog.show()
          // The dialog's views are looked up only after show(), once its layout has been created.
          // The window background is made transparent so only the dialog's own layout is drawn.
          alertDialog.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())

          if (item.qrCode.isNullOrBlank()) {
            // A generated QR is copied as a bitmap from the main image. A QR that came from a URL
            // is loaded again from that URL.
            view!!.findViewById<ImageView>(R.id.imageViewQrCodeMain).copyBitmapTo(alertDialog.findViewById(R.id.imageViewQrCode)!!)
          } else alertDialog.findViewById<ImageView>(R.id.imageViewQrCode)!!.loadImage(item.qrCode)

          alertDialog.findViewById<TextView>(R.id.promocode_number)!!.text = item.getCode()
        }
    }
  }

  private fun bindRules(item: OrderItem) {
    // Each payment adjusts the blocks. BON shows the rules row if the rules are non-blank. RUB
    // hides the rules row and shows the offer and write-off rows only when their texts are
    // non-blank. Null payments fall back to the rules check. An empty list changes nothing.
    item.payments?.map {
      when (CurrencyType.parse(it.currency)) {
        CurrencyType.BON -> {
          view!!.findViewById<RelativeLayout>(R.id.rlRulesContent).visibility = if (item.rules.isBlank()) GONE else VISIBLE
        }
        CurrencyType.RUB -> {
          view!!.findViewById<RelativeLayout>(R.id.rlRulesContent).visibility = GONE
          view!!.findViewById<RelativeLayout>(R.id.rlOfertaContent).visibility = if (item.oferta.isBlank()) GONE else VISIBLE
          view!!.findViewById<RelativeLayout>(R.id.rlWriteOffRulesContent).visibility = if (item.writeOffRules.isBlank()) GONE else VISIBLE
        }

        else -> {}
      }
    } ?: kotlin.run {
      view!!.findViewById<RelativeLayout>(R.id.rlRulesContent).visibility = if (item.rules.isBlank()) GONE else VISIBLE
    }

    // A tap on each row sends that row's URL to urlClicks.
    view!!.findViewById<RelativeLayout>(R.id.rlRulesContent).clicks()
      .map { item.rules }
      .subscribe(viewModel.urlClicks.consumer)

    view!!.findViewById<RelativeLayout>(R.id.rlOfertaContent).clicks()
      .map { item.oferta }
      .subscribe(viewModel.urlClicks.consumer)

    view!!.findViewById<RelativeLayout>(R.id.rlWriteOffRulesContent).clicks()
      .map { item.writeOffRules }
      .subscribe(viewModel.urlClicks.consumer)
  }

  //endregion

  // region Navigation

  private fun showCouponTerms(tuple: Quadruple2<String, String, String, Boolean>) {
    // Builds a new sheet with the localised titles and the four tuple values in order: conditions,
    // rules, partner link and the RUB flag.
    couponTermsSheet = null
    couponTermsSheet = CouponTermsBottomSheet.newInstance(
      getString(R.string.coupon_terms),
      getString(R.string.coupon_where_to_use),
      tuple.first, tuple.second,
      tuple.third,
      tuple.fourth
    )

    // Открываем ссылку из выбранного пункта
    couponTermsSheet?.let {
      // A tap on an item sends the second value of the clicked pair to urlClicks. The subscription
      // is registered through addDisposable.
      it.itemsClicks()
      .subscribe { viewModel.urlClicks.accept(it.second) }.addDisposable()

      // The return action goes through sheetDismissEvents, which opens the return dialog.
      it.setOnReturnClickListener { sheetDismissEvents.accept(Unit) }

      // A partner tap forwards the link to urlClicks.
      it.setOnPartnerClickListener { viewModel.urlClicks.accept(it) }

      it.show(parentFragmentManager, "CouponTermsAndWhereToUseBottomSheetDialogFragment")
    }
  }

  // endregion

  companion object {

    /**
     * The bundle key written by newInstance and read by orderPreview.
     */
    private const val ORDER_PREVIEW = "orderPreview"

    /**
     * Stores the preview in the arguments. OrderPreview has to be Serializable for getSerializable
     * to read it back.
     */
    fun newInstance(orderPreview: OrderPreview) =
      OrderCouponDetailsFragment().apply {
        arguments = bundleOf(
          ORDER_PREVIEW to orderPreview
        )
      }
  }
}
