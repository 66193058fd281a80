/*
 * Holds one bundle of app-wide settings as a plain serializable object: switch flags stored as
 * ints, URLs and picture addresses as strings, and a few nested beans plus a menu list. No logic
 * runs here. Callers fill it through setters and read it back through getters, and each getter
 * hands back exactly what the matching setter last stored. Ten of the setters return the bean
 * itself so they can be chained; the rest return void. Before any setter runs, every int field
 * reads 0 and every object field reads null.
 */
package britenex.buddha.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, so any non-null DollInfo, PrayControl or
 * ListMenu value must also be serializable when the bean is written, or a NotSerializableException
 * is thrown. No serialVersionUID is declared, so Java derives one from the class shape, and adding
 * or removing members changes it. Copies serialized before such a change then fail to read back.
 */
public class SystemSwitchSetBean  implements Serializable {

        private String AboutusUrl;
        /**
         * The int fields that hold switches and modes have no range checks, so any int is stored.
         * A field that was never set reads 0, which cannot be told apart from an explicit 0.
         */
        private int AliPayWay;
        private int AnswerPrice;
        private String ConsumeGuidValue;
        /**
         * Nested object fields stay null until set, so callers must null-check them before reading
         * into them.
         */
        private SystemLittleBean DollInfo;
        private String HmtPayGdrsId;
        private String HmtPayJssId;
        private String IndexBomPic;
        private int IndexModuleIsByTime;
        private int IsOpenDistill;
        private int IsOpenFlashLogin;
        private int IsOpenGetPrize;
        private int IsOpenPay;
        private int IsOpenRealName;
        private int IsOpenRenew;
        private int IsOpenUpgrade;
        private int IsSignSendMoney;
        private String KysAdPic;
        /**
         * Holds whatever List reference the setter received. The bean makes no copy and does not
         * guard against null.
         */
        private List<DtoMenuStatusBean> ListMenu;
        /**
         * Unlike the other fields this one is public, so it can be changed directly as well as
         * through setMd5Sign. Both paths write the same single field.
         */
        public String Md5Sign;
        /**
         * These three ints default to 0 when the source never supplies them.
         */
        private int MemberBookClassId100;
        private int MemberBookClassId200;
        private int MemberClassId100;
        private String MpCode;
        private int PayOptionValue;
        private PrayControlBean PrayControl;
        private int PrayIncenseWay;
        private String PrivateUrl;
        private String ResxDomainUrl;
        private String ResxUploadDomainUrl;
        private String StartupPic1;
        private String StartupPic2;
        private String StartupPic3;
        private String UpgradeTitle;
        private String UpgradeUrl;
        private String UserAgreementUrl;
        private String UserDefaultLocation;
        private String WebDomainUrl;
        private String WxCode;
        private int WxPayWay;
        private String WxWebDomainUrl;
        private String ZanzhuWeixi;
        private String ZipDomainUrl;
        private String ZjNetCode;

        /**
         * Each getter returns the stored field with no defaulting or conversion, so an unset
         * String comes back as null.
         */
        public String getAboutusUrl() {
            return AboutusUrl;
        }

        public int getAliPayWay() {
            return AliPayWay;
        }

        public int getAnswerPrice() {
            return AnswerPrice;
        }

        public String getConsumeGuidValue() {
            return ConsumeGuidValue;
        }

        public SystemLittleBean getDollInfo() {
            return DollInfo;
        }

        public String getHmtPayGdrsId() {
            return HmtPayGdrsId;
        }

        public String getHmtPayJssId() {
            return HmtPayJssId;
        }

        public String getIndexBomPic() {
            return IndexBomPic;
        }

        public int getIndexModuleIsByTime() {
            return IndexModuleIsByTime;
        }

        public int getIsOpenDistill() {
            return IsOpenDistill;
        }

        public int getIsOpenFlashLogin() {
            return IsOpenFlashLogin;
        }

        public int getIsOpenGetPrize() {
            return IsOpenGetPrize;
        }

        public int getIsOpenPay() {
            return IsOpenPay;
        }

        public int getIsOpenRealName() {
            return IsOpenRealName;
        }

        public int getIsOpenRenew() {
            return IsOpenRenew;
        }

        public int getIsOpenUpgrade() {
            return IsOpenUpgrade;
        }

        public int getIsSignSendMoney() {
            return IsSignSendMoney;
        }

        public String getKysAdPic() {
            return KysAdPic;
        }

        /**
         * Returns the same list object the bean holds. Changes a caller makes to it are therefore
         * seen by every other holder of this bean.
         */
        public List<DtoMenuStatusBean> getListMenu() {
            return ListMenu;
        }

        public String getMd5Sign() {
            return Md5Sign;
        }

        public int getMemberBookClassId100() {
            return MemberBookClassId100;
        }

        public int getMemberBookClassId200() {
            return MemberBookClassId200;
        }

        public int getMemberClassId100() {
            return MemberClassId100;
        }

        public String getMpCode() {
            return MpCode;
        }

        public int getPayOptionValue() {
            return PayOptionValue;
        }

        public PrayControlBean getPrayControl() {
            return PrayControl;
        }

        public int getPrayIncenseWay() {
            return PrayIncenseWay;
        }

        public String getPrivateUrl() {
            return PrivateUrl;
        }

        public String getResxDomainUrl() {
            return ResxDomainUrl;
        }

        public String getResxUploadDomainUrl() {
            return ResxUploadDomainUrl;
        }

        public String getStartupPic1() {
            return StartupPic1;
        }

        public String getStartupPic2() {
            return StartupPic2;
        }

        public String getStartupPic3() {
            return StartupPic3;
        }

        public String getUpgradeTitle() {
            return UpgradeTitle;
        }

        public String getUpgradeUrl() {
            return UpgradeUrl;
        }

        public String getUserAgreementUrl() {
            return UserAgreementUrl;
        }

        public String getUserDefaultLocation() {
            return UserDefaultLocation;
        }

        public String getWebDomainUrl() {
            return WebDomainUrl;
        }

        public String getWxCode() {
            return WxCode;
        }

        public int getWxPayWay() {
            return WxPayWay;
        }

        public String getWxWebDomainUrl() {
            return WxWebDomainUrl;
        }

        public String getZanzhuWeixi() {
            return ZanzhuWeixi;
        }

        public String getZipDomainUrl() {
            return ZipDomainUrl;
        }

        public String getZjNetCode() {
            return ZjNetCode;
        }

        /**
         * Setters in this style return void, so a call chain has to end at one of them.
         */
        public void setAboutusUrl(String aboutusUrl) {
            AboutusUrl = aboutusUrl;
        }

        public void setAliPayWay(int aliPayWay) {
            AliPayWay = aliPayWay;
        }

        public void setAnswerPrice(int answerPrice) {
            AnswerPrice = answerPrice;
        }

        public void setConsumeGuidValue(String consumeGuidValue) {
            ConsumeGuidValue = consumeGuidValue;
        }

        public void setDollInfo(SystemLittleBean dollInfo) {
            DollInfo = dollInfo;
        }

        public void setHmtPayGdrsId(String hmtPayGdrsId) {
            HmtPayGdrsId = hmtPayGdrsId;
        }

        public void setHmtPayJssId(String hmtPayJssId) {
            HmtPayJssId = hmtPayJssId;
        }

        /**
         * Returns this so calls can be chained. For example, new
         * SystemSwitchSetBean().setIndexBomPic(a).setKysAdPic(b) assigns both fields on one bean
         * and yields that same bean.
         */
        public SystemSwitchSetBean setIndexBomPic(String indexBomPic) {
            IndexBomPic = indexBomPic;
            return this;
        }

        public void setIndexModuleIsByTime(int indexModuleIsByTime) {
            IndexModuleIsByTime = indexModuleIsByTime;
        }

        public void setIsOpenDistill(int isOpenDistill) {
            IsOpenDistill = isOpenDistill;
        }

        /**
         * Also returns this. A chain such as setIsOpenFlashLogin(1).setIsOpenGetPrize(0) sets both
         * flags in turn on the same object.
         */
        public SystemSwitchSetBean setIsOpenFlashLogin(int isOpenFlashLogin) {
            IsOpenFlashLogin = isOpenFlashLogin;
            return this;
        }

        public SystemSwitchSetBean setIsOpenGetPrize(int isOpenGetPrize) {
            IsOpenGetPrize = isOpenGetPrize;
            return this;
        }

        public void setIsOpenPay(int isOpenPay) {
            IsOpenPay = isOpenPay;
        }

        public void setIsOpenRealName(int isOpenRealName) {
            IsOpenRealName = isOpenRealName;
        }

        public void setIsOpenRenew(int isOpenRenew) {
            IsOpenRenew = isOpenRenew;
        }

        public void setIsOpenUpgrade(int isOpenUpgrade) {
            IsOpenUpgrade = isOpenUpgrade;
        }

        public void setIsSignSendMoney(int isSignSendMoney) {
            IsSignSendMoney = isSignSendMoney;
        }

        public SystemSwitchSetBean setKysAdPic(String kysAdPic) {
            KysAdPic = kysAdPic;
            return this;
        }

        /**
         * Stores the caller's list reference as is, so later changes the caller makes to that list
         * show up in this bean.
         */
        public void setListMenu(List<DtoMenuStatusBean> listMenu) {
            ListMenu = listMenu;
        }

        /**
         * Overwrites the same public field that outside code may also assign directly.
         */
        public void setMd5Sign(String md5Sign) {
            Md5Sign = md5Sign;
        }

        public void setMemberBookClassId100(int memberBookClassId100) {
            MemberBookClassId100 = memberBookClassId100;
        }

        public void setMemberBookClassId200(int memberBookClassId200) {
            MemberBookClassId200 = memberBookClassId200;
        }

        public void setMemberClassId100(int memberClassId100) {
            MemberClassId100 = memberClassId100;
        }

        public void setMpCode(String mpCode) {
            MpCode = mpCode;
        }

        public void setPayOptionValue(int payOptionValue) {
            PayOptionValue = payOptionValue;
        }

        public void setPrayControl(PrayControlBean prayControl) {
            PrayControl = prayControl;
        }

        /**
         * Returns this, so it can start or continue a chain. A following void setter such as
         * setPrivateUrl can only end that chain.
         */
        public SystemSwitchSetBean setPrayIncenseWay(int prayIncenseWay) {
            PrayIncenseWay = prayIncenseWay;
            return this;
        }

        public void setPrivateUrl(String privateUrl) {
            PrivateUrl = privateUrl;
        }

        public void setResxDomainUrl(String resxDomainUrl) {
            ResxDomainUrl = resxDomainUrl;
        }

        public void setResxUploadDomainUrl(String resxUploadDomainUrl) {
            ResxUploadDomainUrl = resxUploadDomainUrl;
        }

        /**
         * The three startup-picture setters all return this. For example,
         * setStartupPic1(a).setStartupPic2(b).setStartupPic3(c) fills all three slots in one
         * expression, in that order.
         */
        public SystemSwitchSetBean setStartupPic1(String startupPic1) {
            StartupPic1 = startupPic1;
            return this;
        }

        public SystemSwitchSetBean setStartupPic2(String startupPic2) {
            StartupPic2 = startupPic2;
            return this;
        }

        public SystemSwitchSetBean setStartupPic3(String startupPic3) {
            StartupPic3 = startupPic3;
            return this;
        }

        public void setUpgradeTitle(String upgradeTitle) {
            UpgradeTitle = upgradeTitle;
        }

        public void setUpgradeUrl(String upgradeUrl) {
            UpgradeUrl = upgradeUrl;
        }

        public void setUserAgreementUrl(String userAgreementUrl) {
            UserAgreementUrl = userAgreementUrl;
        }

        /**
         * Returns this, like the other chainable setters, so the location string can be set inside
         * a chain.
         */
        public SystemSwitchSetBean setUserDefaultLocation(String userDefaultLocation) {
            UserDefaultLocation = userDefaultLocation;
            return this;
        }

        public void setWebDomainUrl(String webDomainUrl) {
            WebDomainUrl = webDomainUrl;
        }

        public void setWxCode(String wxCode) {
            WxCode = wxCode;
        }

        /**
         * Returns this, unlike setAliPayWay, which returns void, so only this pay-way setter can
         * sit in the middle of a chain.
         */
        public SystemSwitchSetBean setWxPayWay(int wxPayWay) {
            WxPayWay = wxPayWay;
            return this;
        }

        public void setWxWebDomainUrl(String wxWebDomainUrl) {
            WxWebDomainUrl = wxWebDomainUrl;
        }

        public void setZanzhuWeixi(String zanzhuWeixi) {
            ZanzhuWeixi = zanzhuWeixi;
        }

        public void setZipDomainUrl(String zipDomainUrl) {
            ZipDomainUrl = zipDomainUrl;
        }

        /**
         * This is the last setter. Like most setters here, it stores the argument unchecked, so
         * null is accepted.
         */
        public void setZjNetCode(String zjNetCode) {
            ZjNetCode = zjNetCode;
        }

}
