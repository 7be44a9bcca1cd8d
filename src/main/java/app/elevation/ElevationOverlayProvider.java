/*
 * Reads the theme's elevation overlay flag, the overlay, accent and surface colors, and the screen
 * density from a context once, at construction, and exposes them as immutable public fields.
 */
package app.elevation;

import android.content.Context;

import com.selronix.weddingcards.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

/**
 * Holds the theme's elevation overlay attributes, the surface color and the display density.
 */
public final class ElevationOverlayProvider {
  /**
   * 2% of 255, rounded: the constant is 5.
   */
  public static final int DEFAULT_OVERLAY_ELEVATION =
      (int) Math.round(0.02 * 255);

  public final boolean elevationOverlayEnabled;
  public final int elevationOverlayColor;
  public final int elevationOverlayAccentColor;
  public final int surfaceColor;

  public final float displayDensity;

  public ElevationOverlayProvider(Context context) {
    // Falls back to false when the theme does not define the attribute.
    this.elevationOverlayEnabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
    // An unresolved color yields 0, which as an ARGB int is fully transparent.
    this.elevationOverlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
    this.elevationOverlayAccentColor =
        MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
    this.surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
    // Density scales dp to pixels: at 2.0, 4dp is 8px.
    this.displayDensity = context.getResources().getDisplayMetrics().density;
  }
}
