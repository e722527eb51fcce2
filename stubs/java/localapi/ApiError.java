// Stand-in for the app's backend, which can't be had here: the error type of localapi.LocalApiServer.
package localapi;

/**
 * A business error. The server answers it with HTTP 200, Data null and
 * Message {Code, Text, Title, Type:2}; with {@link #status} 401 it answers HTTP 401 instead.
 */
final class ApiError extends RuntimeException {
    final String code;
    final String title;
    final int status;

    ApiError(String code, String text) {
        this(code, "Something went wrong", text, 200);
    }

    ApiError(String code, String title, String text, int status) {
        super(text);
        this.code = code;
        this.title = title;
        this.status = status;
    }

    static ApiError unauthorized(String text) {
        return new ApiError("UNAUTHORIZED", "Session expired", text, 401);
    }

    static ApiError loginRequired() {
        return new ApiError("LOGIN_REQUIRED", "Log in", "Please log in to use this feature.", 200);
    }
}
