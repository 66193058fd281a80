/*
 * Plain holder for one device record: channel, address, name, number, image URL, memo, status,
 * version and integer bind and connect flags. Unlike the other types here it does not implement
 * Serializable, so passing it through Java serialization throws NotSerializableException. Getters
 * and void setters only store and return values.
 */
package britenex.buddha.entity;

public  class BluetoothDeviceBean {
    private int channel;
    private  String CreateTime;
    private String DeviceAddress;

    private  String DeviceName;
    private  String DeviceNo;
    private  int Equantity;
    private int Id;

    /**
     * isBind and isConnect are ints, not booleans, so the accessors are getIsBind/getIsConnect.
     * Both start at 0 until set.
     */
    private  int isBind;
    private int isConnect;
    private  String LogoUrl;
    private   String Memo;
    /**
     * Defaults to 0 like every int field here, so an unset status cannot be told apart from an
     * explicit 0.
     */
    private int Status;
    private  String Version;

    public int getChannel() {
        return channel;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDeviceAddress() {
        return DeviceAddress;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public String getDeviceNo() {
        return DeviceNo;
    }

    public int getEquantity() {
        return Equantity;
    }

    public int getId() {
        return Id;
    }

    public int getIsBind() {
        return isBind;
    }

    public int getIsConnect() {
        return isConnect;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public String getMemo() {
        return Memo;
    }

    public int getStatus() {
        return Status;
    }

    public String getVersion() {
        return Version;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setDeviceAddress(String deviceAddress) {
        DeviceAddress = deviceAddress;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public void setDeviceNo(String deviceNo) {
        DeviceNo = deviceNo;
    }

    public void setEquantity(int equantity) {
        Equantity = equantity;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public void setIsConnect(int isConnect) {
        this.isConnect = isConnect;
    }

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setVersion(String version) {
        Version = version;
    }
}
