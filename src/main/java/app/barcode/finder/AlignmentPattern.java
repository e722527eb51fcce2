/*
 * Stores a candidate alignment-pattern center as a point together with its estimated module size.
 */
package app.barcode.finder;

import barcode.ResultPoint;

public final class AlignmentPattern extends ResultPoint {

  public final float estimatedModuleSize;

  public AlignmentPattern(float posX, float posY, float estimatedModuleSize) {
    super(posX, posY);
    this.estimatedModuleSize = estimatedModuleSize;
  }
}
