/*
 * Confirms candidate alignment-pattern centers found on a horizontal scan by re-scanning the
 * matching column of the bit matrix, and merges repeat sightings. handlePossibleCenter takes the
 * three horizontal run lengths and measures the vertical runs through the same column into the
 * shared stateCounts array. It checks them with foundPatternCross, then hands off to
 * handleConfirmedCenter, which either returns an averaged pattern or records the center in
 * possibleCenters. startX, startY, width and height are stored but not read here.
 */
package app.barcode.finder;

import java.util.ArrayList;

import common.BitMatrix;

public final class AlignmentPatternFinder {

  public final BitMatrix image;
  public final ArrayList<AlignmentPattern> possibleCenters;
  public final int startX;
  public final int startY;
  public final int width;
  public final int height;
  public final float moduleSize;
  /**
   * Scratch array reset and refilled by each handlePossibleCenter call, so its contents hold only
   * until the next call.
   */
  public final int[] stateCounts;

  public AlignmentPatternFinder(BitMatrix image,
                                int startX,
                                int startY,
                                int width,
                                int height,
                                float moduleSize) {
    this.image = image;
    this.possibleCenters = new ArrayList<>(5);
    this.startX = startX;
    this.startY = startY;
    this.width = width;
    this.height = height;
    this.moduleSize = moduleSize;
    this.stateCounts = new int[3];
  }

  public boolean foundPatternCross(int[] stateCount ) {
    float moduleSize = this.moduleSize;
    // Each run must differ from the module size by less than half of it: with moduleSize 4 the
    // limit is 2, so only runs of 3, 4 or 5 pass.
    float maxVariance = moduleSize / 2.0f;
    for (int i = 0; i < 3; i++) {
      if (Math.abs(moduleSize - stateCount[i]) >= maxVariance) {
        return false;
      }
    }
    return true;
  }

  public AlignmentPattern handlePossibleCenter(int[] stateCount, int i, int j) {
    int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
    // j is the column just past the third run, so stepping back over the third run and half the
    // middle one lands on the middle's center: j 20 with runs 3,4,3 gives 20-3-2 = 15.0.
    float centerX = j - stateCount[2] - stateCount[1] / 2.0f;
    int column = (int) centerX;
    int centerY = i;

    // Any vertical run longer than twice the horizontal middle run aborts the walk early.
    int maxCount = stateCount[1] * 2;

    BitMatrix image = this.image;
    int maxI = image.height;

    int[] stateCount1 = this.stateCounts;
    stateCount1[0] = 0;
    stateCount1[1] = 0;
    stateCount1[2] = 0;

    // Walk up the column from the starting row.
    int tempX = centerY;
    // Counts set cells upward from row i, including row i itself, into the middle slot.
    while (tempX >= 0 && image.get(column, tempX) && stateCount1[1] <= maxCount) {
      stateCount1[1]++;
      tempX--;
    }
    // If already too many modules in this state or ran off the edge:
    if (tempX < 0 || stateCount1[1] > maxCount) {
      // A set run reaching the top edge, or one that is too long, is rejected.
      return null;
    }
    // Then counts the unset run above into slot 0; running off the top here is allowed.
    while (tempX >= 0 && !image.get(column, tempX) && stateCount1[0] <= maxCount) {
      stateCount1[0]++;
      tempX--;
    }
    if (stateCount1[0] > maxCount) {
      return null;
    }

    // Walk down the column from below the starting row.
    tempX = centerY + 1;
    // Resumes the middle count at row i+1 so row i is not counted twice.
    while (tempX < maxI && image.get(column, tempX) && stateCount1[1] <= maxCount) {
      stateCount1[1]++;
      tempX++;
    }
    // tempX equal to maxI means the set run reached the bottom edge with no unset cell after it.
    if (tempX == maxI || stateCount1[1] > maxCount) {
      return null;
    }
    // The unset run below goes into slot 2; tempX ends just past it, which handleConfirmedCenter
    // relies on.
    while (tempX < maxI && !image.get(column, tempX) && stateCount1[2] <= maxCount) {
      stateCount1[2]++;
      tempX++;
    }
    if (stateCount1[2] > maxCount) {
      return null;
    }

    int stateCountTotal2 = stateCount1[0] + stateCount1[1] + stateCount1[2];
    // Rejects when the vertical total differs from the horizontal one by 40% or more: totals 21
    // and 30 give 45 >= 42 and fail, 21 and 29 give 40 < 42 and pass.
    if (5 * Math.abs(stateCountTotal2 - stateCountTotal) >= 2 * stateCountTotal) {
      return null;
    }

    return foundPatternCross(stateCount1) ? handleConfirmedCenter(stateCount, centerX, tempX, stateCount1) : null;
  }

  /**
   * Merges the confirmed center with a close known center and returns the combined estimate, or
   * remembers it as a new possible center and returns null.
   */
  private AlignmentPattern handleConfirmedCenter(int[] stateCount,
                                                 float centerX,
                                                 int tempX,
                                                 int[] crossCheckCount ) {
    // Same back-off as centerX but vertical: tempX 40 with vertical runs 3,4,3 gives 40-3-2 =
    // 35.0.
    float centerY = tempX - crossCheckCount[2] - crossCheckCount[1] / 2.0f;
    // Module size is the mean of the three horizontal runs, so 3,4,3 gives about 3.33.
    float size = (stateCount[0] + stateCount[1] + stateCount[2]) / 3.0f;
    for (AlignmentPattern center : this.possibleCenters) {
      if (Math.abs(centerY - center.y) <= size && Math.abs(centerX - center.x) <= size) {
        float moduleSizeDiff = Math.abs(size - center.estimatedModuleSize);
        // Sizes must also agree within 1 pixel or within the stored size; the first match wins and
        // possibleCenters is left unchanged.
        if (moduleSizeDiff <= 1.0f || moduleSizeDiff <= center.estimatedModuleSize) {
          return new AlignmentPattern((center.x + centerX) / 2.0f,
                                      (center.y + centerY) / 2.0f,
                                      (center.estimatedModuleSize + size) / 2.0f);
        }
      }
    }
    // Unmatched centers are kept so a later sighting nearby can confirm them.
    possibleCenters.add(new AlignmentPattern(centerX, centerY, size));
    return null;
  }
}
