/*
 * Declares one POST call; Retrofit sends the three header values as given and writes the
 * GstUpdateRequest body as JSON through the client's converter.
 */
package com.pos.possdk.api_services.retrofit;

import com.pos.possdk.GstUpdateRequest;
import com.pos.possdk.StatusResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The POS service's API: the GST update that lifts the monthly transaction limit.
 */
public interface ApiService {
    /**
     * Relative path, resolved against the Retrofit base URL.
     */
    @POST("pos/update-gst")
    Call<StatusResponse> getTransactionLimit(@Header("client_id") String clientId,
                                             @Header("client_secret") String clientSecret,
                                             @Header("user-agent") String userAgent,
                                             @Body GstUpdateRequest request);
}
