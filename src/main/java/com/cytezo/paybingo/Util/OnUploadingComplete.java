package com.cytezo.paybingo.Util;

/**
 * Told by HttpUploader, on the main thread, when an upload has ended.
 */
public interface OnUploadingComplete {

    /**
     * @param isUploaded true when the server stored the file
     * @param type       for Send_Now_Kyc and Send_Now_Matm_Kyc the TYPE given with the upload;
     *                   for Send_Now the server's reply (the stored file name) or the error
     */
    void onProfilePicUploaded(Boolean isUploaded, String type);
}
