package model;

/**
 * Body of the licence server's answers (read by Gson): the result code and message, the base code
 * of the authentication step and the licence information of a registration.
 */
public final class ResponseData {
    private int resultCode;
    private String resultMessage;
    private String baseCode;
    private String licenseInfo;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public String getBaseCode() {
        return baseCode;
    }

    public String getLicenseInfo() {
        return licenseInfo;
    }
}
