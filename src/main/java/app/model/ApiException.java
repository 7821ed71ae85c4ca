package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * API error carrying an error code and an error message
 */
public final class ApiException extends Throwable {
    
    /**
     * The serialized names match the JSON keys of the error body, so Gson can fill these fields
     * when it parses a response.
     */
    @SerializedName("ErrorCode")
    public String errorCode;
    
    @SerializedName("ErrorMessage")
    public String errorMessage;

    /**
     * Default constructor
     */
    public ApiException() {
        // Leaves both fields null until they are set or filled by parsing.
        super();
    }

    /**
     * Constructor with error details
     * @param errorCode Error code
     * @param errorMessage Error message
     */
    public ApiException(String errorCode, String errorMessage) {
        super();
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
