package app.ui.helpers

/** Interface of RTL/LTR orientation awareness*/
interface RtlAware {

	/** Is the current layout RTL or not*/
	val isLayoutRtl: Boolean
}
