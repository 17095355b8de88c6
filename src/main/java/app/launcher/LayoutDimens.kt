package app.launcher

/** The home scrollbar's sizes in pixels: track insets, thumb height bounds and track padding. */
class LayoutDimens(
    val topInset: Int,
    val bottomInset: Int,
    val thumbMin: Int,
    val thumbMax: Int,
    val trackPadding: Int,
)
