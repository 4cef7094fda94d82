/*
 * Draws the profile avatar decoration: a filled circle at the canvas centre, plus a small badge
 * toward the lower right. The badge is a dark stroked ring with a coloured dot over it. Every size
 * comes from a fixed 80dp width, converted to pixels for the current density.
 */
package com.example.bethedonor.ui.main_screens

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

import com.example.bethedonor.ui.theme.activeColor1
import com.example.bethedonor.ui.theme.bgDarkBlue
import com.example.bethedonor.ui.theme.bloodRed2

internal object ProfileAvatarRingDrawer : (DrawScope) -> Unit {
	override fun invoke(canvas: DrawScope) {
		val imageWidth = with(canvas) { 80.dp.toPx() }
		val radius = imageWidth / 2f
		val overlapAmount = radius / 3f
		val iconSize = overlapAmount * 1.5f
		// With an 80dp width, the radius is 40dp, the overlap about 13.3dp and the badge size
		// 20dp. So the badge centre sits about 26.7dp right of and below the canvas centre, just
		// inside the big circle's rim.
		val iconCenterX = canvas.size.width / 2f + imageWidth / 2f - overlapAmount
		val iconCenterY = canvas.size.height / 2f + imageWidth / 2f - overlapAmount
		val arcStartAngle = 140f
		val arcSweepAngle = 2500f
		val arcRect = Rect(
			iconCenterX - iconSize / 2f,
			iconCenterY - iconSize / 2f,
			iconCenterX + iconSize / 2f,
			iconCenterY + iconSize / 2f
		)

		canvas.drawCircle(
			color = bloodRed2,
			radius = radius,
			center = Offset(canvas.size.width / 2f, canvas.size.height / 2f)
		)
		canvas.drawArc(
			color = bgDarkBlue,
			startAngle = arcStartAngle,
			sweepAngle = arcSweepAngle,
			useCenter = false,
			topLeft = arcRect.topLeft,
			size = Size(arcRect.width, arcRect.height),
			style = Stroke(12f)
		)
		// The dot is drawn last so that it covers the ring's inner half. The 12px stroke is
		// centred on the badge bounds, so part of it still shows around the dot.
		canvas.drawCircle(
			color = activeColor1,
			radius = iconSize / 2f,
			center = Offset(iconCenterX, iconCenterY)
		)
	}
}
