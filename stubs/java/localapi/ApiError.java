// Stand-in for the app's backend, which can't be had here: the error type of localapi.LocalApiServer.
package localapi;

/**
 * A business error. The server answers it with HTTP 200, Data null and
 * Message {Code, Text, Title, Type:2}; with {@link #status} 401 it answers HTTP 401 instead. An ended session
 * answers the app's own code for it as a dialog message (Type 1), which the app turns into its logout dialog.
 */
final class ApiError extends RuntimeException {
    final String code;
    final String title;
    final int status;
    final int type;

    ApiError(String code, String text) {
        this(code, "Something went wrong", text, 200);
    }

    ApiError(String code, String title, String text, int status) {
        this(code, title, text, status, 2);
    }

    ApiError(String code, String title, String text, int status, int type) {
        super(text);
        this.code = code;
        this.title = title;
        this.status = status;
        this.type = type;
    }

    static ApiError unauthorized(String text) {
        return new ApiError("UNAUTHORIZED", "Session expired", text, 401);
    }

    static ApiError sessionExpired() {
        return new ApiError("LOGIN_INV_SES_KEY", "Session expired", "Your session has expired. Please log in again.", 200, 1);
    }

    static ApiError loginRequired() {
        return new ApiError("LOGIN_REQUIRED", "Log in", "Please log in to use this feature.", 200);
    }
}
