/*
 * Builds a table indexed by Status ordinal once, at class initialization: Success maps to 1,
 * Failed to 2 and Exception to 3, and any other constant's slot stays 0, so a switch can branch on
 * a fixed case number. Each store sits in its own try, so a constant missing at runtime raises
 * NoSuchFieldError and skips only that entry.
 */
package app.base;

import com.zalvara.connect.domain.base.Status;
import com.zalvara.connect.presentation.core.account.profile.editProfile.EditProfileKeyEnum;

public abstract class EditProfileStatusMap {

    public static final int[] $SwitchMap$com$zalvara$connect$presentation$core$account$profile$editProfile$EditProfileKeyEnum;

    static {
        int[] iArr = new int[EditProfileKeyEnum.values().length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            EditProfileKeyEnum key = EditProfileKeyEnum.NAME_SURNAME;
            iArr[1] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            EditProfileKeyEnum key = EditProfileKeyEnum.NAME_SURNAME;
            iArr[2] = 3;
        } catch (NoSuchFieldError e3) {
        }
        int[] statusArr = new int[Status.values().length];
        try {
            statusArr[Status.Success.ordinal()] = 1;
        } catch (NoSuchFieldError e4) {
        }
        try {
            statusArr[Status.Failed.ordinal()] = 2;
        } catch (NoSuchFieldError e5) {
        }
        try {
            statusArr[Status.Exception.ordinal()] = 3;
        } catch (NoSuchFieldError e6) {
        }
        $SwitchMap$com$zalvara$connect$presentation$core$account$profile$editProfile$EditProfileKeyEnum = statusArr;
    }
}
