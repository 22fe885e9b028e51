/*
 * Single-constant enum that keeps the user's birth date, device ids, gender and dead-age value in
 * memory for the whole process. getInstance returns INSTANCE, and test only prints to standard
 * error.
 */
package com.bradalor.birth.user;

public enum CBUserManager {
    INSTANCE;

    private String userBirthDate;
    private String mDeviceId;
    private String mMD5DeviceId;
    private int userGender;
    /**
     * Until their setters are called, the int fields read 0 and the String fields read null.
     */
    private int userDeadAge;

    public String getmMD5DeviceId() {
        return mMD5DeviceId;
    }

    public void setmMD5DeviceId(String mMD5DeviceId) {
        this.mMD5DeviceId = mMD5DeviceId;
    }

    public String getUserBirthDate() {
        return userBirthDate;
    }

    public void setUserBirthDate(String userBirthDate) {
        this.userBirthDate = userBirthDate;
    }


    public String getmDeviceId() {
        return mDeviceId;
    }

    public void setmDeviceId(String mDeviceId) {
        this.mDeviceId = mDeviceId;
    }

    public int getUserGender() {
        return userGender;
    }

    public void setUserGender(int userGender) {
        this.userGender = userGender;
    }

    public int getUserDeadAge() {
        return userDeadAge;
    }

    public void setUserDeadAge(int userDeadAge) {
        this.userDeadAge = userDeadAge;
    }

    public static CBUserManager getInstance() {
        return INSTANCE;
    }

    public void test() {
        System.err.println("UserManager");
    }
}
