/*
 * A map overlay that, on each single tap, passes the item returned by a(x, y) to an optional
 * listener and then lets the base overlay handle the tap as usual.
 */
package ru.melrano.syrovel.widgets;

import ru.yandex.yandexmapkit.MapController;
import ru.yandex.yandexmapkit.overlay.Overlay;
import ru.yandex.yandexmapkit.overlay.OverlayItem;

public class CustomOverlay extends Overlay  {
	public interface ItemListener {
		void OnSingleTap(OverlayItem item);
	}
	public ItemListener mDragAndDropItemListener;
	OverlayItem mDraggingDragAndDropItem = null;

	public CustomOverlay(MapController mapController) {
		super(mapController);
	}

	@Override
	public int compareTo(Object another) {
		// Reports equality with any other object.
		return 0;
	}

	
	public boolean onSingleTapUp(float x, float y) {
		OverlayItem mAboveTapItem = a(x, y);
		// Without a listener the looked-up item is dropped and only the base handling runs.
		if (mDragAndDropItemListener != null) {
			mDragAndDropItemListener.OnSingleTap(mAboveTapItem);
		}
		return super.onSingleTapUp(x, y);
	}

	public void setItemListener(ItemListener dragAndDropItemListener) {
		mDragAndDropItemListener = dragAndDropItemListener;
	}
}
