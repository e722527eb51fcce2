/*
 * Stores a finder-pattern center point with its estimated module size and a count, all fixed at
 * construction.
 */
package app.barcode.finder;

import barcode.ResultPoint;

public final class FinderPattern extends ResultPoint {

  public final float estimatedModuleSize;
  public final int count;

  public FinderPattern(float posX, float posY, float estimatedModuleSize, int count) {
    super(posX, posY);
    this.estimatedModuleSize = estimatedModuleSize;
    this.count = count;
  }
}
