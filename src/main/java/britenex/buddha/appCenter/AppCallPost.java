/*
 * Packs remote operation calls into Object arrays. Each public static method passes a fixed
 * operation name of the form "Module.Method" to Utils.toObjectArray, followed by values taken from
 * its parameters, and returns that call's result unchanged. The class has no fields, so methods
 * share no state and may be called in any order. Java method names often differ from the operation
 * string, several methods produce the same string, and overloads such as ApplyMember, ListByType
 * and ListNotice reach different modules depending on argument types, so callers should go by the
 * string. Apart from a few inserted constants, only publishDynamic and publishDynamicByShare
 * convert their inputs before passing them on.
 */
package britenex.buddha.appCenter;

import britenex.buddha.utils.Utils;

/**
 * Every member is static, so callers write AppCallPost.Name(...). The implicit public constructor
 * still exists, but an instance holds nothing.
 */
public class AppCallPost {

    /**
     * AncestorWorship operations are spread over this class: DelAncestorWorshipLog takes an int,
     * GetAncestorWorship takes two ints and UpdateAncestorWorship takes a String, whereas this one
     * takes userId. Find the right call by its operation string, not by how its parameters look.
     */
    public static Object[] AddAncestorWorship(String userId) {
        return Utils.toObjectArray("AncestorWorship.AddAncestorWorship", userId);
    }

    /**
     * AddAnswerLog and GetAnswerLog take the same (masterId, questionId) pair in the same order
     * and differ only in the operation name. The same two values can therefore be handed to both
     * the write and the read.
     */
    public static Object[] AddAnswerLog(String masterId, int questionId) {
        return Utils.toObjectArray("Master.AddAnswerLog", masterId, questionId);
    }

    /**
     * The five values go through in parameter order: memo, name, remark, type, extra. Four of them
     * are Strings, so a call site that swaps, say, memo and name still compiles and silently
     * changes what is passed.
     */
    public static Object[] AddDevice(String memo, String name, String remark, int type, String extra) {
        return Utils.toObjectArray("Device.AddDevice", memo, name, remark, type, extra);
    }

    /**
     * Shares the (int, String) shape with ReplaceLessonsItem, which targets
     * Lessons.ReplaceLessonsItem instead. Only the operation string tells the two calls apart.
     */
    public static Object[] AddLessonsItem(int type, String tag) {
        return Utils.toObjectArray("Lessons.AddLessonsItem", type, tag);
    }

    /**
     * Nine values follow the operation name in declaration order; publicType comes before groupId.
     * The V2 and V3 variants below append classType as the tenth value and otherwise pass the same
     * sequence.
     */
    public static Object[] AddMeditation(int type, String post, String lastPost, String content, int entryCount, int entryDays, int joinType, int publicType, String groupId) {
        return Utils.toObjectArray("Meditation.AddMeditation", type, post, lastPost, content, entryCount, entryDays, joinType, publicType, groupId);
    }

    /**
     * AddMeditationV2 and AddMeditationV3 take identical ten-parameter lists and pass them
     * identically. Moving a call site between them changes only the operation suffix.
     */
    public static Object[] AddMeditationV2(int type, String post, String lastPost, String content, int entryCount, int entryDays, int joinType, int publicType, String groupId, int classType) {
        return Utils.toObjectArray("Meditation.AddMeditationV2", type, post, lastPost, content, entryCount, entryDays, joinType, publicType, groupId, classType);
    }

    public static Object[] AddMeditationV3(int type, String post, String lastPost, String content, int entryCount, int entryDays, int joinType, int publicType, String groupId, int classType) {
        return Utils.toObjectArray("Meditation.AddMeditationV3", type, post, lastPost, content, entryCount, entryDays, joinType, publicType, groupId, classType);
    }

    /**
     * The third int is named isCheck here but payType in AddMemorialLogV2. Both pass (type, id,
     * third) in that order, so the slot position is the same while the operation differs.
     */
    public static Object[] AddMemorialLog(int type, int id, int isCheck) {
        return Utils.toObjectArray("MemorialHall.AddMemorialLog", type, id, isCheck);
    }

    public static Object[] AddMemorialLogV2(int type, int id, int payType) {
        return Utils.toObjectArray("MemorialHall.AddMemorialLogV2", type, id, payType);
    }

    /**
     * Puts the int source before the String id. AddVisitLog puts its String type first, so the two
     * logging calls do not share an argument layout.
     */
    public static Object[] AddNewsClickLog(int source, String id) {
        return Utils.toObjectArray("News.AddNewsClickLog", source, id);
    }

    /**
     * Passes nothing but the operation name. AddPeifuLogV2 keeps the method name "AddPeifuLog" and
     * changes only the module to PeifuV2.
     */
    public static Object[] AddPeifuLog() {
        return Utils.toObjectArray("Peifu.AddPeifuLog");
    }

    /**
     * The Java suffix V2 maps to the module "PeifuV2", not to a method named AddPeifuLogV2.
     */
    public static Object[] AddPeifuLogV2() {
        return Utils.toObjectArray("PeifuV2.AddPeifuLog");
    }

    /**
     * The areaId passed here is the same kind of value that ListQujingByAreaId and
     * ListQujingGroupByAreaId take as their first argument.
     */
    public static Object[] AddQujingLog(int areaId) {
        return Utils.toObjectArray("Qujing.AddQujingLog", areaId);
    }

    /**
     * The order is code first, then result. DelSendBlessLog and DelSendBlessLogList below take a
     * single String instead.
     */
    public static Object[] AddSendBlessLog(int code, String result) {
        return Utils.toObjectArray("SendBlessLog.AddSendBlessLog", code, result);
    }

    /**
     * Seven values, with isDefault last. UpdateUserAddress uses a different layout (int type
     * first, int id last), so the two argument lists cannot be reused for each other.
     */
    public static Object[] AddUserAddress(String userId, String phone, String post, String remark, String extra, String name, int isDefault) {
        return Utils.toObjectArray("User.AddUserAddress", userId, phone, post, remark, extra, name, isDefault);
    }

    /**
     * Passes String type, int id, String child in that order. ApplyMemorialGroup uses a similar
     * (int, String, int) layout that starts with an int.
     */
    public static Object[] AddVisitLog(String type, int id, String child) {
        return Utils.toObjectArray("User.AddVisitLog", type, id, child);
    }

    /**
     * Overloaded with ApplyMember(int) near the end of the class, and the compiler picks between
     * them by argument types. ApplyMember("u1", 1, 30) reaches Member.ApplyMember, while
     * ApplyMember(3) reaches Book.ApplyMember, so dropping arguments at a call site can change the
     * module without any compile error.
     */
    public static Object[] ApplyMember(String userId, int type, int price) {
        return Utils.toObjectArray("Member.ApplyMember", userId, type, price);
    }

    /**
     * date is an int here. GetChantBuddhaDataByDate takes its date as a String, and neither method
     * converts it.
     */
    public static Object[] ApplyMemorialGroup(int id, String child, int date) {
        return Utils.toObjectArray("MemorialHall.ApplyMemorialGroup", id, child, date);
    }

    /**
     * Like the other parameterless Clear methods, this passes only the operation name. Nothing in
     * the call itself says which records are meant.
     */
    public static Object[] ClearBathBuddhaLog() {
        return Utils.toObjectArray("BathBuddhaLog.ClearBathBuddhaLog");
    }

    /**
     * Book.ClearBookshelf takes no values, while the per-item RemoveFromBookShelf further down
     * takes a String.
     */
    public static Object[] ClearBookshelf() {
        return Utils.toObjectArray("Book.ClearBookshelf");
    }

    /**
     * Sound.ClearCollectionSoundSheet is separate from Sound.SoundCollectionClear, which
     * SoundCollectionClear sends. The two operation names differ even though both clear Sound
     * collections.
     */
    public static Object[] ClearCollectionSoundSheet() {
        return Utils.toObjectArray("Sound.ClearCollectionSoundSheet");
    }

    public static Object[] ClearErrorItem() {
        return Utils.toObjectArray("Exam.ClearErrorItem");
    }

    /**
     * The only Clear-prefixed method here that takes an argument. Its single int follows the
     * operation name.
     */
    public static Object[] ClearQujingGroupLog(int type) {
        return Utils.toObjectArray("Qujing.ClearQujingGroupLog", type);
    }

    /**
     * Pairs with ClearQujingGroupLog above, which needs a type; this one takes none.
     */
    public static Object[] ClearQujingLog() {
        return Utils.toObjectArray("Qujing.ClearQujingLog");
    }

    /**
     * ClickFuBag, ClickFuBagForQujing and ClickFuBagV2 all use the same method part, "ClickFuBag",
     * under the modules Peifu, Qujing and PeifuV2 respectively.
     */
    public static Object[] ClickFuBag() {
        return Utils.toObjectArray("Peifu.ClickFuBag");
    }

    /**
     * The Java name carries the ForQujing suffix, but the operation string is Qujing.ClickFuBag,
     * with no suffix.
     */
    public static Object[] ClickFuBagForQujing() {
        return Utils.toObjectArray("Qujing.ClickFuBag");
    }

    public static Object[] ClickFuBagV2() {
        return Utils.toObjectArray("PeifuV2.ClickFuBag");
    }

    /**
     * One int under MemorialHall. The Hall family (GetHall, DelHall, UpdateHall) takes the same
     * leading int.
     */
    public static Object[] ClickHall(int type) {
        return Utils.toObjectArray("MemorialHall.ClickHall", type);
    }

    /**
     * Closing takes only an int. EnterMeditation and LeaveMeditation take an int tag plus a
     * userId.
     */
    public static Object[] CloseMeditation(int type) {
        return Utils.toObjectArray("Meditation.CloseMeditation", type);
    }

    /**
     * The order is id, seconds, answers; answers are sent as one String, so any structure inside
     * it is set by the caller.
     */
    public static Object[] CommitExamPaper(int id, int seconds, String answers) {
        return Utils.toObjectArray("Exam.CommitExamPaper", id, seconds, answers);
    }

    /**
     * type comes first and classId second. CopyLessonsToMe below takes classId alone.
     */
    public static Object[] CopyItemToLessons(int type, int classId) {
        return Utils.toObjectArray("Lessons.CopyItemToLessons", type, classId);
    }

    public static Object[] CopyLessonsToMe(int classId) {
        return Utils.toObjectArray("Lessons.CopyLessonsToMe", classId);
    }

    /**
     * Differs from CreateGroup below by one letter, but targets Group.CreateNormalGroup with two
     * Strings, whereas CreateGroup targets Qujing.CreateGroup with one. The different parameter
     * counts keep the compiler from confusing them.
     */
    public static Object[] CreatGroup(String userId, String extra) {
        return Utils.toObjectArray("Group.CreateNormalGroup", userId, extra);
    }

    public static Object[] CreateGroup(String userId) {
        return Utils.toObjectArray("Qujing.CreateGroup", userId);
    }

    /**
     * Creates under MemorialHall from a single String. Later MemorialHall calls address a hall by
     * an int instead.
     */
    public static Object[] CreateHall(String userId) {
        return Utils.toObjectArray("MemorialHall.CreateHall", userId);
    }

    /**
     * Targets SysMessage.Del with one int. DelAllMessage and DelAllNotice below take no argument.
     */
    public static Object[] Del(int type) {
        return Utils.toObjectArray("SysMessage.Del", type);
    }

    public static Object[] DelAllMessage() {
        return Utils.toObjectArray("SysMessage.DelAllMessage");
    }

    public static Object[] DelAllNotice() {
        return Utils.toObjectArray("SysMessage.DelAllNotice");
    }

    /**
     * One int under AncestorWorship. Compare AddAncestorWorship, which takes a String.
     */
    public static Object[] DelAncestorWorshipLog(int type) {
        return Utils.toObjectArray("AncestorWorship.DelAncestorWorshipLog", type);
    }

    /**
     * The only value is tag, a String, passed to User.DelBless.
     */
    public static Object[] DelBless(String tag) {
        return Utils.toObjectArray("User.DelBless", tag);
    }

    public static Object[] DelByUserId(int type) {
        return Utils.toObjectArray("CoursesInfo.DelByUserId", type);
    }

    /**
     * Targets MyPray.DelCard. deleteWish uses the same method part, DelCard, under the Wish
     * module.
     */
    public static Object[] DelCard(int type) {
        return Utils.toObjectArray("MyPray.DelCard", type);
    }

    /**
     * Passes type then tag to MeditationFile.DelFile. The MeditationFileV2 calls further down use
     * a different module name.
     */
    public static Object[] DelFile(int type, String tag) {
        return Utils.toObjectArray("MeditationFile.DelFile", type, tag);
    }

    public static Object[] DelHall(int type) {
        return Utils.toObjectArray("MemorialHall.DelHall", type);
    }

    /**
     * DelLessons and DelLessonsItem both take a single int, so swapping the method names at a call
     * site compiles and changes the operation.
     */
    public static Object[] DelLessons(int type) {
        return Utils.toObjectArray("Lessons.DelLessons", type);
    }

    public static Object[] DelLessonsItem(int type) {
        return Utils.toObjectArray("Lessons.DelLessonsItem", type);
    }

    /**
     * The operation is UserGood.DelLog, and no other method here uses that module.
     */
    public static Object[] DelLog(int type) {
        return Utils.toObjectArray("UserGood.DelLog", type);
    }

    /**
     * GetGongxiuDeletaRecordListData sends the same operation, Meditation.DelMeditationLogList,
     * with the same String, so both methods produce identical calls.
     */
    public static Object[] DelMeditationLogList(String userId) {
        return Utils.toObjectArray("Meditation.DelMeditationLogList", userId);
    }

    /**
     * type then tag, the same shape as DelFile, but under MeditationNotice.
     */
    public static Object[] DelNotice(int type, String tag) {
        return Utils.toObjectArray("MeditationNotice.DelNotice", type, tag);
    }

    /**
     * DelSendBlessLog and DelSendBlessLogList both take one String and differ only by the List
     * suffix on the operation.
     */
    public static Object[] DelSendBlessLog(String userId) {
        return Utils.toObjectArray("SendBlessLog.DelSendBlessLog", userId);
    }

    public static Object[] DelSendBlessLogList(String userId) {
        return Utils.toObjectArray("SendBlessLog.DelSendBlessLogList", userId);
    }

    /**
     * One int. The matching add and update methods take long address field lists.
     */
    public static Object[] DelUserAddress(int type) {
        return Utils.toObjectArray("User.DelUserAddress", type);
    }

    /**
     * MyCollection.DeleteBatch takes one String, while deleteMyCollection sends
     * MyCollection.Delete with an int.
     */
    public static Object[] DeleteBatch(String userId) {
        return Utils.toObjectArray("MyCollection.DeleteBatch", userId);
    }

    /**
     * The Java name mentions keywords, but the operation is Meditation.ClearMySearch. Its read
     * counterpart is GetGongxiuOldSousuoListData, which sends Meditation.ListMySearch.
     */
    public static Object[] DeleteOldKeyWords() {
        return Utils.toObjectArray("Meditation.ClearMySearch");
    }

    public static Object[] DeleteQuestion(int type) {
        return Utils.toObjectArray("Question.DeleteQuestion", type);
    }

    /**
     * Qujing.DismissGroup, not a Group-module operation. ExitGroup below uses the Group module.
     */
    public static Object[] DismissGroup(int type) {
        return Utils.toObjectArray("Qujing.DismissGroup", type);
    }

    /**
     * Sends only News.ListUserTags, whose name has nothing in common with the Java method name.
     */
    public static Object[] DtoTagsAnalysis() {
        return Utils.toObjectArray("News.ListUserTags");
    }

    /**
     * After two ints come five consecutive Strings (message, postId, index, loginType, attendId),
     * so transposing any two at a call site compiles unnoticed.
     */
    public static Object[] DynamicReport(int type, int classId, String message, String postId, String index, String loginType, String attendId) {
        return Utils.toObjectArray("Dynamics.DynamicReport", type, classId, message, postId, index, loginType, attendId);
    }

    /**
     * EnterMeditation and LeaveMeditation share the (int tag, String userId) layout and differ
     * only in the operation.
     */
    public static Object[] EnterMeditation(int tag, String userId) {
        return Utils.toObjectArray("Meditation.EnterMeditation", tag, userId);
    }

    /**
     * The method may share its name with java.lang.Exception because Java keeps method and type
     * names in separate namespaces. It sends content, address, model to MyException.Post.
     */
    public static Object[] Exception(String content, String address, String model) {
        return Utils.toObjectArray("MyException.Post", content, address, model);
    }

    /**
     * Operates under PeifuV2 with one String, beside the ListPeifuExchangeItem and
     * ListPeifuExchangeLog reads.
     */
    public static Object[] ExchangeItems(String userId) {
        return Utils.toObjectArray("PeifuV2.ExchangeItems", userId);
    }

    /**
     * Group.ExitGroup, whereas QuitGroupUser sends Qujing.QuitGroupUser, also with one int.
     */
    public static Object[] ExitGroup(int type) {
        return Utils.toObjectArray("Group.ExitGroup", type);
    }

    /**
     * FinishLesson takes a classId and FinishLessonItem a type. Both are single ints, so only the
     * method name keeps them apart.
     */
    public static Object[] FinishLesson(int classId) {
        return Utils.toObjectArray("Lessons.FinishLesson", classId);
    }

    public static Object[] FinishLessonItem(int type) {
        return Utils.toObjectArray("Lessons.FinishLessonItem", type);
    }

    /**
     * FollowMeditation and NotFollowMeditation both send one int. The first calls it classId, the
     * second type.
     */
    public static Object[] FollowMeditation(int classId) {
        return Utils.toObjectArray("Meditation.FollowMeditation", classId);
    }

    /**
     * Layout is (int classId, String type, String userId) under Meditation. groupForbidSpeak has a
     * matching (int, String, String) layout under Group.
     */
    public static Object[] ForbidSpeak(int classId, String type, String userId) {
        return Utils.toObjectArray("Meditation.ForbidSpeak", classId, type, userId);
    }

    /**
     * The Java name ends in ById, but the operation is Temple.GetActive.
     */
    public static Object[] GetActiveById(int type) {
        return Utils.toObjectArray("Temple.GetActive", type);
    }

    /**
     * The (type, id, key) triple recurs across many list operations in this class. It is passed
     * through unchanged, and each receiving operation gives it its meaning.
     */
    public static Object[] GetAllTempleActiveList(int type, int id, int key) {
        return Utils.toObjectArray("Temple.ListActive", type, id, key);
    }

    /**
     * Same triple as GetAllTempleActiveList, but sent to Temple.ListTemple.
     */
    public static Object[] GetAllTempleList(int type, int id, int key) {
        return Utils.toObjectArray("Temple.ListTemple", type, id, key);
    }

    public static Object[] GetAncestorWorship(int type, int id) {
        return Utils.toObjectArray("AncestorWorship.GetAncestorWorship", type, id);
    }

    public static Object[] GetAnswerLog(String masterId, int questionId) {
        return Utils.toObjectArray("Master.GetAnswerLog", masterId, questionId);
    }

    /**
     * Sends Banner.BannerClick even though the Java name starts with Get.
     */
    public static Object[] GetBannerClickById(int type) {
        return Utils.toObjectArray("Banner.BannerClick", type);
    }

    public static Object[] GetBirthdayGift() {
        return Utils.toObjectArray("User.GetBirthdayGift");
    }

    /**
     * Sends ScripureBook.GetBook (module spelled as shown), whereas GetBookById sends
     * Book.GetBook. The modules differ, though both take one int.
     */
    public static Object[] GetBook(int type) {
        return Utils.toObjectArray("ScripureBook.GetBook", type);
    }

    public static Object[] GetBookById(int type) {
        return Utils.toObjectArray("Book.GetBook", type);
    }

    /**
     * The operation has a New suffix, Buddha.GetBuddhaNew, which the Java name lacks.
     */
    public static Object[] GetBuddha(int type) {
        return Utils.toObjectArray("Buddha.GetBuddhaNew", type);
    }

    /**
     * The date goes through as the caller's String with no parsing or formatting here.
     */
    public static Object[] GetChantBuddhaDataByDate(String date) {
        return Utils.toObjectArray("ChantBuddha.GetChantBuddhaDataByDate", date);
    }

    public static Object[] GetChantBuddhaTop(int type, int id) {
        return Utils.toObjectArray("ChantBuddha.GetChantBuddhaTop", type, id);
    }

    /**
     * Chat.GetChatHistory takes a single int. The live chat reads further down take more values.
     */
    public static Object[] GetChatHistory(int type) {
        return Utils.toObjectArray("Chat.GetChatHistory", type);
    }

    public static Object[] GetDataMd5() {
        return Utils.toObjectArray("System.GetDataMd5");
    }

    /**
     * GetExamPaper and GetExamReport both take one int under Exam. CommitExamPaper adds seconds
     * and answers.
     */
    public static Object[] GetExamPaper(int type) {
        return Utils.toObjectArray("Exam.GetExamPaper", type);
    }

    public static Object[] GetExamReport(int type) {
        return Utils.toObjectArray("Exam.GetExamReport", type);
    }

    public static Object[] GetExamUserInfo() {
        return Utils.toObjectArray("Exam.GetExamUserInfo");
    }

    public static Object[] GetFinishMeditationData(int type) {
        return Utils.toObjectArray("Meditation.GetFinishMeditationData", type);
    }

    /**
     * PeifuV2.GetFruid, with the module and spelling as shown.
     */
    public static Object[] GetFruid(int type) {
        return Utils.toObjectArray("PeifuV2.GetFruid", type);
    }

    /**
     * Sends Prize.ListPrizeInfo, not a Gift-module operation. GetGifts below is the Gift one.
     */
    public static Object[] GetGiftList() {
        return Utils.toObjectArray("Prize.ListPrizeInfo");
    }

    public static Object[] GetGifts() {
        return Utils.toObjectArray("Gift.GetGifts");
    }

    /**
     * Targets UserCapital.ListMyGiveMoneyLog with the common (type, id, key) triple.
     */
    public static Object[] GetGiveMoney(int type, int id, int key) {
        return Utils.toObjectArray("UserCapital.ListMyGiveMoneyLog", type, id, key);
    }

    /**
     * Produces exactly the call that DelMeditationLogList produces for the same String: same
     * operation and same argument.
     */
    public static Object[] GetGongxiuDeletaRecordListData(String userId) {
        return Utils.toObjectArray("Meditation.DelMeditationLogList", userId);
    }

    /**
     * The Gongxiu methods in this stretch all target Meditation operations. This one sends
     * Meditation.ListHotKeyWords with no values.
     */
    public static Object[] GetGongxiuHotKeyWords() {
        return Utils.toObjectArray("Meditation.ListHotKeyWords");
    }

    /**
     * Reads what DeleteOldKeyWords clears: Meditation.ListMySearch versus
     * Meditation.ClearMySearch.
     */
    public static Object[] GetGongxiuOldSousuoListData() {
        return Utils.toObjectArray("Meditation.ListMySearch");
    }

    /**
     * Meditation.ListMyMeditationLog with two ints. ListMyMeditationLogV2 further down adds a
     * third.
     */
    public static Object[] GetGongxiuRecordListData(int type, int id) {
        return Utils.toObjectArray("Meditation.ListMyMeditationLog", type, id);
    }

    /**
     * The search String leads, then two ints, sent to Meditation.SearchMeditation.
     */
    public static Object[] GetGongxiuSousuoListData(String userId, int type, int id) {
        return Utils.toObjectArray("Meditation.SearchMeditation", userId, type, id);
    }

    /**
     * GetGroupClassId and GetGroupInfo both take one int under Group.
     */
    public static Object[] GetGroupClassId(int type) {
        return Utils.toObjectArray("Group.GetGroupClassId", type);
    }

    public static Object[] GetGroupInfo(int type) {
        return Utils.toObjectArray("Group.GetGroupInfo", type);
    }

    public static Object[] GetHall(int type) {
        return Utils.toObjectArray("MemorialHall.GetHall", type);
    }

    /**
     * GetLastMeditationData, GetFinishMeditationData and GetMeditationRefreshData all take one int
     * under Meditation and differ only in the operation name.
     */
    public static Object[] GetLastMeditationData(int type) {
        return Utils.toObjectArray("Meditation.GetLastMeditationData", type);
    }

    /**
     * Sends Light.ListLightHouse. getLightItemList further down sends the same operation with the
     * same two ints, so the two produce identical calls.
     */
    public static Object[] GetLightHouseList(int type, int id) {
        return Utils.toObjectArray("Light.ListLightHouse", type, id);
    }

    /**
     * Light.ListLightOffer, which is not the same as Light.MyLightOffer sent by getLightRecordList
     * despite the similar Java name.
     */
    public static Object[] GetLightRecoreList(int type, int id) {
        return Utils.toObjectArray("Light.ListLightOffer", type, id);
    }

    /**
     * GetListMyPrizeLog takes two ints and GetListMyTicket three, both under Prize.
     */
    public static Object[] GetListMyPrizeLog(int type, int id) {
        return Utils.toObjectArray("Prize.ListMyPrizeLog", type, id);
    }

    public static Object[] GetListMyTicket(int type, int id, int key) {
        return Utils.toObjectArray("Prize.ListMyTicket", type, id, key);
    }

    public static Object[] GetListTempleByCity(int type, int id, int key) {
        return Utils.toObjectArray("Temple.ListTempleByCity", type, id, key);
    }

    /**
     * Inserts a literal 0 between type and userId, so the values passed are type, 0, userId. The
     * SendLiveChat writer passes only type and userId.
     */
    public static Object[] GetLiveChat(int type, String userId) {
        return Utils.toObjectArray("Chat.GetLiveChat", type, 0, userId);
    }

    /**
     * Same layout as GetLiveChat (type, then a literal 0, then userId), but targets
     * Chat.GetLiveMsg.
     */
    public static Object[] GetLiveMsg(int type, String userId) {
        return Utils.toObjectArray("Chat.GetLiveMsg", type, 0, userId);
    }

    /**
     * GetMeditation and GetMeditationV2 take identical (int, String) pairs and differ only in the
     * operation suffix.
     */
    public static Object[] GetMeditation(int type, String userId) {
        return Utils.toObjectArray("Meditation.GetMeditation", type, userId);
    }

    /**
     * One of several top-list operations, alongside GetChantBuddhaTop and ListUserTop. Each passes
     * its ints unchanged.
     */
    public static Object[] GetMeditationDataTop(int type, int id, int key) {
        return Utils.toObjectArray("Meditation.GetMeditationDataTop", type, id, key);
    }

    public static Object[] GetMeditationGroupInfo(int type) {
        return Utils.toObjectArray("Meditation.GetMeditationGroupInfo", type);
    }

    public static Object[] GetMeditationLogNums() {
        return Utils.toObjectArray("Meditation.GetMeditationLogNums");
    }

    public static Object[] GetMeditationRefreshData(int type) {
        return Utils.toObjectArray("Meditation.GetMeditationRefreshData", type);
    }

    /**
     * GetMeditationTotalTarget reads with one int. SetMeditationTotalTargetNums and
     * UpdateMeditationTargetNums write with two.
     */
    public static Object[] GetMeditationTotalTarget(int type) {
        return Utils.toObjectArray("Meditation.GetMeditationTotalTarget", type);
    }

    public static Object[] GetMeditationV2(int type, String userId) {
        return Utils.toObjectArray("Meditation.GetMeditationV2", type, userId);
    }

    public static Object[] GetMemberInfo() {
        return Utils.toObjectArray("Member.GetMemberInfo");
    }

    /**
     * GetMessageComments, GetMessageDZ and GetMessageShare send Dynamics.ListNotReadComments,
     * ListNotReadThumbs and ListNotReadShare with the same two ints.
     */
    public static Object[] GetMessageComments(int type, int id) {
        return Utils.toObjectArray("Dynamics.ListNotReadComments", type, id);
    }

    public static Object[] GetMessageDZ(int type, int id) {
        return Utils.toObjectArray("Dynamics.ListNotReadThumbs", type, id);
    }

    public static Object[] GetMessageShare(int type, int id) {
        return Utils.toObjectArray("Dynamics.ListNotReadShare", type, id);
    }

    /**
     * Reads ModuleSet with no values. UpdateModuleSet writes it with one String.
     */
    public static Object[] GetModuleSet() {
        return Utils.toObjectArray("ModuleSet.GetModuleSet");
    }

    /**
     * Temple.ListMyActive, the per-user counterpart of GetAllTempleActiveList's Temple.ListActive.
     */
    public static Object[] GetMyActiveList(int type, int id) {
        return Utils.toObjectArray("Temple.ListMyActive", type, id);
    }

    /**
     * BathBuddhaLog.GetMyBathBuddhaLog, while getBathBuddhaList sends
     * BathBuddhaLog.GetBathBuddhaLog. Both take two ints.
     */
    public static Object[] GetMyBathBuddhaLog(int type, int id) {
        return Utils.toObjectArray("BathBuddhaLog.GetMyBathBuddhaLog", type, id);
    }

    /**
     * Identical in operation and arguments to getMyFollowList further down. The two names differ
     * only in the case of the first letter.
     */
    public static Object[] GetMyFollowList(int type, int id) {
        return Utils.toObjectArray("UserRelation.GetMyFollowList", type, id);
    }

    public static Object[] GetMyLessons(int type) {
        return Utils.toObjectArray("Lessons.GetMyLessons", type);
    }

    /**
     * GetMyLessons2 sends exactly what GetMyLessons sends: Lessons.GetMyLessons with one int.
     */
    public static Object[] GetMyLessons2(int type) {
        return Utils.toObjectArray("Lessons.GetMyLessons", type);
    }

    /**
     * The int type comes first and the date String second.
     */
    public static Object[] GetMyLessonsByDate(int type, String date) {
        return Utils.toObjectArray("Lessons.GetMyLessonsByDate", type, date);
    }

    public static Object[] GetMyMeritTotal() {
        return Utils.toObjectArray("MeritDetail.GetMyMeritTotal");
    }

    public static Object[] GetMyNotCloseMeditation() {
        return Utils.toObjectArray("Meditation.GetMyNotCloseMeditation");
    }

    public static Object[] GetMyTicketNums() {
        return Utils.toObjectArray("Prize.GetMyTicketNums");
    }

    /**
     * The operation is just Master.Get with no values.
     */
    public static Object[] GetMyselfMasterInfo() {
        return Utils.toObjectArray("Master.Get");
    }

    /**
     * The operation carries a V2 suffix (GetNotReadMessageNumsV2) that the Java name does not.
     */
    public static Object[] GetNotReadMessageNums() {
        return Utils.toObjectArray("SysMessage.GetNotReadMessageNumsV2");
    }

    public static Object[] GetNotReadNoticeNums() {
        return Utils.toObjectArray("SysMessage.GetNotReadNoticeNums");
    }

    /**
     * Sends System.GetSetting, the same operation getUserSwitchSet sends, so the two produce
     * identical calls.
     */
    public static Object[] GetPayWay() {
        return Utils.toObjectArray("System.GetSetting");
    }

    /**
     * GetPeifuInfo and GetPeifuInfoV2 share the method part GetPeifuInfo and switch the module
     * between Peifu and PeifuV2.
     */
    public static Object[] GetPeifuInfo() {
        return Utils.toObjectArray("Peifu.GetPeifuInfo");
    }

    public static Object[] GetPeifuInfoV2() {
        return Utils.toObjectArray("PeifuV2.GetPeifuInfo");
    }

    /**
     * LifeRecord.GetPost with one int. Related LifeRecord calls are ListLast, GetDayPush and
     * UpdateRead.
     */
    public static Object[] GetPost(int type) {
        return Utils.toObjectArray("LifeRecord.GetPost", type);
    }

    /**
     * A getter-style Java name that sends Prize.PrizeDraw.
     */
    public static Object[] GetPrizeInfo() {
        return Utils.toObjectArray("Prize.PrizeDraw");
    }

    /**
     * GetQujingGroupInfo takes an int, while GetQujingInfo below takes nothing.
     */
    public static Object[] GetQujingGroupInfo(int type) {
        return Utils.toObjectArray("Qujing.GetQujingGroupInfo", type);
    }

    public static Object[] GetQujingInfo() {
        return Utils.toObjectArray("Qujing.GetQujingInfo");
    }

    /**
     * HuodongArea.GetReward takes one int. ListHuodongArea takes none.
     */
    public static Object[] GetReward(int type) {
        return Utils.toObjectArray("HuodongArea.GetReward", type);
    }

    public static Object[] GetShareSets() {
        return Utils.toObjectArray("System.GetShareSets");
    }

    /**
     * GetSitInfoAll, GetSitInfoCurMonth and GetSitInfoCurWeek send no values; the period is chosen
     * only by the operation name.
     */
    public static Object[] GetSitInfoAll() {
        return Utils.toObjectArray("SitInMeditation.GetSitInfoAll");
    }

    public static Object[] GetSitInfoCurMonth() {
        return Utils.toObjectArray("SitInMeditation.GetSitInfoCurMonth");
    }

    public static Object[] GetSitInfoCurWeek() {
        return Utils.toObjectArray("SitInMeditation.GetSitInfoCurWeek");
    }

    /**
     * GetSpeakSet reads with one int. SpeakSet writes with two ints (tag, type).
     */
    public static Object[] GetSpeakSet(int type) {
        return Utils.toObjectArray("Meditation.GetSpeakSet", type);
    }

    /**
     * Overloaded with GetTributes(int) near the end. Both send Tribute.GetTributes, and the
     * compiler chooses by argument count: GetTributes() passes only the name, GetTributes(2) also
     * passes 2.
     */
    public static Object[] GetTributes() {
        return Utils.toObjectArray("Tribute.GetTributes");
    }

    public static Object[] GetTributesV2() {
        return Utils.toObjectArray("Tribute.GetTributesV2");
    }

    /**
     * Overloaded with GetUnlockInfo(String, String) near the end, which sends
     * MyScriptureBook.GetUnlockInfo instead of Wish.GetUnlockInfo. Adding a second String at a
     * call site switches module.
     */
    public static Object[] GetUnlockInfo(String userId) {
        return Utils.toObjectArray("Wish.GetUnlockInfo", userId);
    }

    /**
     * Sound.GetUnlockInfo with userId then lastId. This is the third GetUnlockInfo operation in
     * this class, each under a different module.
     */
    public static Object[] GetUnlockInfoSound(String userId, String lastId) {
        return Utils.toObjectArray("Sound.GetUnlockInfo", userId, lastId);
    }

    /**
     * GetUserAddGroups, GetUserCreateGroups and GetUserGroups share the (String, int, int) layout
     * under Group.
     */
    public static Object[] GetUserAddGroups(String userId, int type, int id) {
        return Utils.toObjectArray("Group.ListUserAddGroups", userId, type, id);
    }

    public static Object[] GetUserConsumeCountInfo(int type) {
        return Utils.toObjectArray("UserCapital.GetUserConsumeCountInfo", type);
    }

    public static Object[] GetUserCreateGroups(String userId, int type, int id) {
        return Utils.toObjectArray("Group.ListUserCreateGroups", userId, type, id);
    }

    /**
     * Same operation and arguments as getUserFansList further down. Java treats the two as
     * distinct methods only because of letter case.
     */
    public static Object[] GetUserFansList(String userId, int type, int id) {
        return Utils.toObjectArray("UserRelation.GetUserFansList", userId, type, id);
    }

    public static Object[] GetUserFansTotal(String userId) {
        return Utils.toObjectArray("UserRelation.GetUserFansTotal", userId);
    }

    /**
     * Same operation and arguments as getUserFollowList further down, again differing only in the
     * case of the first letter.
     */
    public static Object[] GetUserFollowList(String userId, int type, int id) {
        return Utils.toObjectArray("UserRelation.GetUserFollowList", userId, type, id);
    }

    public static Object[] GetUserFollowTotal(String userId) {
        return Utils.toObjectArray("UserRelation.GetUserFollowTotal", userId);
    }

    public static Object[] GetUserGroups(String userId, int type, int id) {
        return Utils.toObjectArray("Group.GetUserGroups", userId, type, id);
    }

    /**
     * User.GetUserInfoAll, whereas getUserInfo further down sends User.GetUserInfo. Both take one
     * String.
     */
    public static Object[] GetUserInfoAll(String userId) {
        return Utils.toObjectArray("User.GetUserInfoAll", userId);
    }

    /**
     * VirtualLight.ListLightHouse takes one int, while the Light-module list call of the same
     * method name takes two.
     */
    public static Object[] GetVirtualLightHouseList(int type) {
        return Utils.toObjectArray("VirtualLight.ListLightHouse", type);
    }

    public static Object[] GetVirtualLightRecordList(int type, int id) {
        return Utils.toObjectArray("VirtualLight.ListLightOffer", type, id);
    }

    /**
     * The invite calls in this stretch all pass (int type, String userId). Qujing.InviteGroupUser
     * differs from the three Meditation invites only in module and method.
     */
    public static Object[] InviteGroupUser(int type, String userId) {
        return Utils.toObjectArray("Qujing.InviteGroupUser", type, userId);
    }

    public static Object[] InviteGuestFollow(int type, String userId) {
        return Utils.toObjectArray("Meditation.InviteGuestFollow", type, userId);
    }

    public static Object[] InviteUserTakePartIn(int type, String userId) {
        return Utils.toObjectArray("Meditation.InviteUserTakePartIn", type, userId);
    }

    public static Object[] InviteUsersFollow(int type, String userId) {
        return Utils.toObjectArray("Meditation.InviteUsersFollow", type, userId);
    }

    /**
     * ReleasePool.IsCanPost takes no values. PostNew and PostReleaseV2 are the ReleasePool
     * writers.
     */
    public static Object[] IsCanPost() {
        return Utils.toObjectArray("ReleasePool.IsCanPost");
    }

    public static Object[] IsFirstMemorial() {
        return Utils.toObjectArray("MemorialHall.IsFirstMemorial");
    }

    /**
     * Qujing.JoinGroup. UserAddGroup sends Group.UserAddGroup with the same single int.
     */
    public static Object[] JoinGroup(int type) {
        return Utils.toObjectArray("Qujing.JoinGroup", type);
    }

    /**
     * Kick passes (int, String). ForbidSpeak adds a String type between the two.
     */
    public static Object[] KickUser(int type, String userId) {
        return Utils.toObjectArray("Meditation.KickUser", type, userId);
    }

    public static Object[] LeaveMeditation(int tag, String userId) {
        return Utils.toObjectArray("Meditation.LeaveMeditation", tag, userId);
    }

    /**
     * Temple.ListActiveFeedback with the usual triple passed straight through.
     */
    public static Object[] ListActiveFeedback(int type, int id, int key) {
        return Utils.toObjectArray("Temple.ListActiveFeedback", type, id, key);
    }

    /**
     * ListAdmin takes one int under Meditation. ListAdminUser takes three under Group.
     */
    public static Object[] ListAdmin(int type) {
        return Utils.toObjectArray("Meditation.ListAdmin", type);
    }

    public static Object[] ListAdminUser(int type, int id, int key) {
        return Utils.toObjectArray("Group.ListAdminUser", type, id, key);
    }

    /**
     * ListAlbum names its first int type and ListAlbumData names it tag. Both pass three ints to
     * News operations.
     */
    public static Object[] ListAlbum(int type, int id, int key) {
        return Utils.toObjectArray("News.ListAlbum", type, id, key);
    }

    public static Object[] ListAlbumData(int tag, int id, int key) {
        return Utils.toObjectArray("News.ListAlbumData", tag, id, key);
    }

    /**
     * ReleasePool.ListAll takes two ints. ListMy sends ReleasePool.ListMy with the same shape.
     */
    public static Object[] ListAll(int type, int id) {
        return Utils.toObjectArray("ReleasePool.ListAll", type, id);
    }

    /**
     * Targets Book.ListAll with id then key, while getBookListByType targets Book.ListAllByType
     * with three values. Choose by the operation, not by the similar Java names.
     */
    public static Object[] ListAllByType(int tag, int id, int key) {
        return Utils.toObjectArray("Book.ListAll", id, key);
    }

    /**
     * The module is MySanskritSound, unrelated to the Book operations nearby.
     */
    public static Object[] ListAllByTypeNew(int tag, int id, int key) {
        return Utils.toObjectArray("MySanskritSound.ListAllByTypeNew", tag, id, key);
    }

    public static Object[] ListAllConsume(int tag, int id, int key) {
        return Utils.toObjectArray("UserCapital.ListAllConsume", tag, id, key);
    }

    /**
     * ListAllFile and ListAllFileV2 pass the same three ints to MeditationFileV2 and differ only
     * in the operation's V2 suffix.
     */
    public static Object[] ListAllFile(int tag, int id, int key) {
        return Utils.toObjectArray("MeditationFileV2.ListAllFile", tag, id, key);
    }

    public static Object[] ListAllFileV2(int tag, int id, int key) {
        return Utils.toObjectArray("MeditationFileV2.ListAllFileV2", tag, id, key);
    }

    public static Object[] ListAnimal() {
        return Utils.toObjectArray("ReleasePool.ListAnimal");
    }

    /**
     * userId leads and two ints follow, sent to News.ListByTag.
     */
    public static Object[] ListByTag(String userId, int type, int id) {
        return Utils.toObjectArray("News.ListByTag", userId, type, id);
    }

    /**
     * Overloaded with ListByType(int, int, int) near the end. One int reaches Banner.ListByType,
     * while three ints reach News.ListByType.
     */
    public static Object[] ListByType(int type) {
        return Utils.toObjectArray("Banner.ListByType", type);
    }

    /**
     * Master.ListByTypeV2 with three ints, a third ListByType-style operation in a different
     * module.
     */
    public static Object[] ListByTypeV2(int tag, int id, int key) {
        return Utils.toObjectArray("Master.ListByTypeV2", tag, id, key);
    }

    /**
     * CbLession operations (as spelled) take one int for the list, (int, String) for the log, and
     * three ints for the by-day log.
     */
    public static Object[] ListCbLession(int type) {
        return Utils.toObjectArray("CbLession.ListCbLession", type);
    }

    public static Object[] ListCbLessionLog(int type, String userId) {
        return Utils.toObjectArray("CbLession.ListCbLessionLog", type, userId);
    }

    public static Object[] ListCbLessionLogByDay(int type, int classId, int id) {
        return Utils.toObjectArray("CbLession.ListCbLessionLogByDay", type, classId, id);
    }

    /**
     * The first int is named year and passes in the slot where most list calls put type.
     */
    public static Object[] ListChantBuddhaOrder(int year, int id, int key) {
        return Utils.toObjectArray("ChantBuddha.ListChantBuddhaOrder", year, id, key);
    }

    /**
     * Sends News.ListUserNews, a name unrelated to the Java one.
     */
    public static Object[] ListContributeArticles(int type, int id) {
        return Utils.toObjectArray("News.ListUserNews", type, id);
    }

    /**
     * ListCourse sends CoursesInfo.List, and ListMyCourse sends CoursesInfo.ListMy, with the same
     * two ints.
     */
    public static Object[] ListCourse(int type, int id) {
        return Utils.toObjectArray("CoursesInfo.List", type, id);
    }

    public static Object[] ListCurSit(int type, int id) {
        return Utils.toObjectArray("SitInMeditation.ListCurSit", type, id);
    }

    public static Object[] ListDevice() {
        return Utils.toObjectArray("Device.ListDevice");
    }

    /**
     * MyScriptureBook.ListDown, whereas getBookListStore sends Book.ListDown. Both take two ints.
     */
    public static Object[] ListDown(int type, int id) {
        return Utils.toObjectArray("MyScriptureBook.ListDown", type, id);
    }

    public static Object[] ListErrExamItem(int type, int id) {
        return Utils.toObjectArray("Exam.ListErrExamItem", type, id);
    }

    /**
     * classId comes first, then two ints. The Over80 variant below uses the same layout.
     */
    public static Object[] ListExamPaperByClassId(int classId, int type, int id) {
        return Utils.toObjectArray("Exam.ListExamPaperByClassId", classId, type, id);
    }

    public static Object[] ListExamPaperByClassIdOver80(int classId, int type, int id) {
        return Utils.toObjectArray("Exam.ListExamPaperByClassIdOver80", classId, type, id);
    }

    /**
     * Only classId is passed, unlike the two by-classId list calls above.
     */
    public static Object[] ListExamPaperTopNOnClassId(int classId) {
        return Utils.toObjectArray("Exam.ListExamPaperTopNOnClassId", classId);
    }

    public static Object[] ListExamReport(int type, int id, int key) {
        return Utils.toObjectArray("Exam.ListExamReport", type, id, key);
    }

    /**
     * Four ints with type last: tag, id, key, type. Most list calls here put type first.
     */
    public static Object[] ListFile(int tag, int id, int key, int type) {
        return Utils.toObjectArray("MeditationFile.ListFile", tag, id, key, type);
    }

    /**
     * ListHall, ListHallMarquee and ListHallUser all target MemorialHall, taking three, one and
     * three ints.
     */
    public static Object[] ListHall(int type, int id, int key) {
        return Utils.toObjectArray("MemorialHall.ListHall", type, id, key);
    }

    public static Object[] ListHallMarquee(int type) {
        return Utils.toObjectArray("MemorialHall.ListHallMarquee", type);
    }

    public static Object[] ListHallUser(int type, int id, int key) {
        return Utils.toObjectArray("MemorialHall.ListHallUser", type, id, key);
    }

    /**
     * Hot keywords are spread across modules: ScripureBook here, Meditation via
     * GetGongxiuHotKeyWords, Book via getBookSearchHot, Search via getListHotKeyWords, News via
     * getNewsSearchHot, and Sound via soundSearchHot.
     */
    public static Object[] ListHotKeyWords() {
        return Utils.toObjectArray("ScripureBook.ListHotKeyWords");
    }

    public static Object[] ListHotMeditation(int type, int id, int key) {
        return Utils.toObjectArray("Meditation.ListHotMeditation", type, id, key);
    }

    public static Object[] ListHuodongArea() {
        return Utils.toObjectArray("HuodongArea.ListHuodongArea");
    }

    /**
     * Sends the same call as getDepathList: LifeRecord.ListLast with the same two ints.
     */
    public static Object[] ListLast(int type, int id) {
        return Utils.toObjectArray("LifeRecord.ListLast", type, id);
    }

    public static Object[] ListMasterAnswerLog(String userId, int type, int id) {
        return Utils.toObjectArray("Master.ListMasterAnswerLog", userId, type, id);
    }

    /**
     * ListMeditation and ListMeditationV2 pass identical (tag, id, key) values and differ only in
     * the operation suffix.
     */
    public static Object[] ListMeditation(int tag, int id, int key) {
        return Utils.toObjectArray("Meditation.ListMeditation", tag, id, key);
    }

    public static Object[] ListMeditationV2(int tag, int id, int key) {
        return Utils.toObjectArray("Meditation.ListMeditationV2", tag, id, key);
    }

    public static Object[] ListMemorialLog(int type, int id, int key) {
        return Utils.toObjectArray("MemorialHall.ListMemorialLog", type, id, key);
    }

    /**
     * Four ints with type last, the same layout as ListMyMemorialLog.
     */
    public static Object[] ListMemorialNote(int tag, int id, int key, int type) {
        return Utils.toObjectArray("MemorialHall.ListMemorialNote", tag, id, key, type);
    }

    public static Object[] ListMeritByMonthAndDay() {
        return Utils.toObjectArray("MeritDetail.ListMeritByMonthAndDay");
    }

    /**
     * ListMessage, ListMessageV2 and ListMessageVip pass (type, id) to three SysMessage
     * operations.
     */
    public static Object[] ListMessage(int type, int id) {
        return Utils.toObjectArray("SysMessage.ListMessage", type, id);
    }

    public static Object[] ListMessageV2(int type, int id) {
        return Utils.toObjectArray("SysMessage.ListMessageV2", type, id);
    }

    public static Object[] ListMessageVip(int type, int id) {
        return Utils.toObjectArray("SysMessage.ListMessageVip", type, id);
    }

    /**
     * ReleasePool.ListMy. Bless.ListMy and Wish.ListMy are reached through QiFuListPost and
     * getMyAllWish.
     */
    public static Object[] ListMy(int type, int id) {
        return Utils.toObjectArray("ReleasePool.ListMy", type, id);
    }

    public static Object[] ListMyCourse(int type, int id) {
        return Utils.toObjectArray("CoursesInfo.ListMy", type, id);
    }

    /**
     * Myattention further down sends the same operation with the same ints, so the two produce
     * identical calls.
     */
    public static Object[] ListMyFollowMeditation(int type, int id) {
        return Utils.toObjectArray("Meditation.ListMyFollowMeditation", type, id);
    }

    public static Object[] ListMyFriendForQujingInvite(int type, int id) {
        return Utils.toObjectArray("Qujing.ListMyFriendForQujingInvite", type, id);
    }

    public static Object[] ListMyGiftsTop(int type, int id) {
        return Utils.toObjectArray("Gift.ListMyGiftsTop", type, id);
    }

    public static Object[] ListMyHall(int type, int id) {
        return Utils.toObjectArray("MemorialHall.ListMyHall", type, id);
    }

    public static Object[] ListMyLessons(int type, int id) {
        return Utils.toObjectArray("Lessons.ListMyLessons", type, id);
    }

    public static Object[] ListMyManureWait() {
        return Utils.toObjectArray("PeifuV2.ListMyManureWait");
    }

    /**
     * Despite the name, the module is Temple, not Meditation.
     */
    public static Object[] ListMyMeditation(int type, int id) {
        return Utils.toObjectArray("Temple.ListMyMeditation", type, id);
    }

    /**
     * The V2 operation takes three ints, one more than ListMyMeditationLog reached through
     * GetGongxiuRecordListData.
     */
    public static Object[] ListMyMeditationLogV2(int type, int id, int key) {
        return Utils.toObjectArray("Meditation.ListMyMeditationLogV2", type, id, key);
    }

    /**
     * tag, id, key, then type. This ordering differs from ListMemorialLog, which starts with type.
     */
    public static Object[] ListMyMemorialLog(int tag, int id, int key, int type) {
        return Utils.toObjectArray("MemorialHall.ListMyMemorialLog", tag, id, key, type);
    }

    public static Object[] ListMyMemorialNote(int type, int id) {
        return Utils.toObjectArray("MemorialHall.ListMyMemorialNote", type, id);
    }

    public static Object[] ListMyMeritDetail(int type, int id) {
        return Utils.toObjectArray("MeritDetail.ListMyMeritDetail", type, id);
    }

    /**
     * ListMyPeifuFruitLog is under PeifuV2 with three ints, while ListMyPeifuLog is under Peifu
     * with two.
     */
    public static Object[] ListMyPeifuFruitLog(int tag, int id, int key) {
        return Utils.toObjectArray("PeifuV2.ListMyPeifuFruitLog", tag, id, key);
    }

    public static Object[] ListMyPeifuLog(int type, int id) {
        return Utils.toObjectArray("Peifu.ListMyPeifuLog", type, id);
    }

    /**
     * The group-story list takes three ints; the per-user ListMyQujingStory takes two.
     */
    public static Object[] ListMyQujingGroupStory(int type, int id, int key) {
        return Utils.toObjectArray("Qujing.ListMyQujingGroupStory", type, id, key);
    }

    public static Object[] ListMyQujingLog(int type, int id) {
        return Utils.toObjectArray("Qujing.ListMyQujingLog", type, id);
    }

    public static Object[] ListMyQujingStory(int type, int id) {
        return Utils.toObjectArray("Qujing.ListMyQujingStory", type, id);
    }

    public static Object[] ListMyRecBless(int type, int id) {
        return Utils.toObjectArray("User.ListMyRecBless", type, id);
    }

    public static Object[] ListMyRecGifts(int type, int id) {
        return Utils.toObjectArray("Gift.ListMyRecGifts", type, id);
    }

    public static Object[] ListMySearch() {
        return Utils.toObjectArray("ScripureBook.ListMySearch");
    }

    /**
     * ListNewNotice and ListNotice both pass (type, id, key) to MeditationNotice.
     */
    public static Object[] ListNewNotice(int type, int id, int key) {
        return Utils.toObjectArray("MeditationNotice.ListNewNotice", type, id, key);
    }

    public static Object[] ListNormalUser(int type, int id, int key) {
        return Utils.toObjectArray("Group.ListNormalUser", type, id, key);
    }

    /**
     * Overloaded with ListNotice(int, int) near the end. Three ints reach
     * MeditationNotice.ListNotice, and two reach SysMessage.ListNotice.
     */
    public static Object[] ListNotice(int type, int id, int key) {
        return Utils.toObjectArray("MeditationNotice.ListNotice", type, id, key);
    }

    public static Object[] ListOnlineUser(int type, int id, int key) {
        return Utils.toObjectArray("Meditation.ListOnlineUser", type, id, key);
    }

    public static Object[] ListPeifuBroadCast() {
        return Utils.toObjectArray("Peifu.ListPeifuBroadCast");
    }

    public static Object[] ListPeifuDayTask() {
        return Utils.toObjectArray("PeifuV2.ListPeifuDayTask");
    }

    public static Object[] ListPeifuExchangeItem(int type, int id) {
        return Utils.toObjectArray("PeifuV2.ListPeifuExchangeItem", type, id);
    }

    public static Object[] ListPeifuExchangeLog(int type, int id) {
        return Utils.toObjectArray("PeifuV2.ListPeifuExchangeLog", type, id);
    }

    /**
     * ListPeifuTop and ListPeifuTopV2 share the method part ListPeifuTop under modules Peifu and
     * PeifuV2.
     */
    public static Object[] ListPeifuTop(int type, int id) {
        return Utils.toObjectArray("Peifu.ListPeifuTop", type, id);
    }

    public static Object[] ListPeifuTopV2(int type, int id) {
        return Utils.toObjectArray("PeifuV2.ListPeifuTop", type, id);
    }

    /**
     * Both weekly practice operations send no values and differ only by the V2 suffix.
     */
    public static Object[] ListPracticeItemDataByWeek() {
        return Utils.toObjectArray("PracticeItemInfo.ListPracticeItemDataByWeek");
    }

    public static Object[] ListPracticeItemDataByWeekV2() {
        return Utils.toObjectArray("PracticeItemInfo.ListPracticeItemDataByWeekV2");
    }

    public static Object[] ListPracticeItemInfoExcludeMy() {
        return Utils.toObjectArray("PracticeItemInfo.ListPracticeItemInfoExcludeMy");
    }

    /**
     * ListPrivateCard names its first int type and ListPublicCard names it tag. Both pass three
     * ints to MyPray.
     */
    public static Object[] ListPrivateCard(int type, int id, int key) {
        return Utils.toObjectArray("MyPray.ListPrivateCard", type, id, key);
    }

    public static Object[] ListPublicCard(int tag, int id, int key) {
        return Utils.toObjectArray("MyPray.ListPublicCard", tag, id, key);
    }

    public static Object[] ListQujingBroadCast() {
        return Utils.toObjectArray("Qujing.ListQujingBroadCast");
    }

    /**
     * areaId is placed first, then type and id. ListQujingGroupByAreaId uses the same layout.
     */
    public static Object[] ListQujingByAreaId(int areaId, int type, int id) {
        return Utils.toObjectArray("Qujing.ListQujingByAreaId", areaId, type, id);
    }

    public static Object[] ListQujingGroupBroadCast() {
        return Utils.toObjectArray("Qujing.ListQujingGroupBroadCast");
    }

    public static Object[] ListQujingGroupByAreaId(int areaId, int type, int id) {
        return Utils.toObjectArray("Qujing.ListQujingGroupByAreaId", areaId, type, id);
    }

    public static Object[] ListQujingGroupLog(int type, int id, int key) {
        return Utils.toObjectArray("Qujing.ListQujingGroupLog", type, id, key);
    }

    /**
     * One int to Qujing.ListQujingGroupUserCurInfo.
     */
    public static Object[] ListQujingGroupUserCurInfo(int type) {
        return Utils.toObjectArray("Qujing.ListQujingGroupUserCurInfo", type);
    }

    public static Object[] ListRecommandMeditation(int tag, int id, int key) {
        return Utils.toObjectArray("Meditation.ListRecommandMeditation", tag, id, key);
    }

    /**
     * Two ints to SendBlessLog.ListSendBlessLog. The template list takes three.
     */
    public static Object[] ListSendBlessLog(int type, int id) {
        return Utils.toObjectArray("SendBlessLog.ListSendBlessLog", type, id);
    }

    public static Object[] ListSendBlessTemplate(int tag, int id, int key) {
        return Utils.toObjectArray("SendBlessLog.ListSendBlessTemplate", tag, id, key);
    }

    public static Object[] ListSitInfoFor30Days() {
        return Utils.toObjectArray("SitInMeditation.ListSitInfoFor30Days");
    }

    public static Object[] ListTodayIsRecommand(int tag, int id, int key) {
        return Utils.toObjectArray("News.ListTodayIsRecommand");
    }

    public static Object[] ListTodayIsRecommandForFl() {
        return Utils.toObjectArray("News.ListTodayIsRecommandForFl");
    }

    public static Object[] ListTodayIsRecommandSelect(int tag, int id, int key) {
        return Utils.toObjectArray("News.List", id, key);
    }

    /**
     * ScripureBook.ListTranslation with one int.
     */
    public static Object[] ListTranslation(int type) {
        return Utils.toObjectArray("ScripureBook.ListTranslation", type);
    }

    /**
     * Group.ListUser, whereas MeditationListUser sends Meditation.ListUser with the same three
     * ints.
     */
    public static Object[] ListUser(int type, int id, int key) {
        return Utils.toObjectArray("Group.ListUser", type, id, key);
    }

    public static Object[] ListUserAddress() {
        return Utils.toObjectArray("User.ListUserAddress");
    }

    /**
     * The String comes first and then three ints, one more int than most user list calls here.
     */
    public static Object[] ListUserByType(String userId, int type, int id, int key) {
        return Utils.toObjectArray("News.ListUserByType", userId, type, id, key);
    }

    /**
     * The module is MeritDetail, not UserRelation, even though the name concerns follows.
     */
    public static Object[] ListUserFollow(String userId, int type, int id) {
        return Utils.toObjectArray("MeritDetail.ListUserFollow", userId, type, id);
    }

    public static Object[] ListUserGiftsTop(String userId, int type, int id) {
        return Utils.toObjectArray("Gift.ListUserGiftsTop", userId, type, id);
    }

    public static Object[] ListUserIndexData(String userId, int type, int id) {
        return Utils.toObjectArray("News.ListUserIndexData", userId, type, id);
    }

    public static Object[] ListUserLessons(String userId, int type, int id) {
        return Utils.toObjectArray("Lessons.ListUserLessons", userId, type, id);
    }

    /**
     * Three ints. ListUserLessons takes a leading String plus two ints.
     */
    public static Object[] ListUserLessonsItems(int type, int id, int key) {
        return Utils.toObjectArray("Lessons.ListUserLessonsItems", type, id, key);
    }

    public static Object[] ListUserLevelMedal(int type) {
        return Utils.toObjectArray("User.ListUserLevelMedal", type);
    }

    public static Object[] ListUserTop(int type, int id, int key) {
        return Utils.toObjectArray("Meditation.ListUserTop", type, id, key);
    }

    /**
     * Question.Listcontribution, casing as in the operation string.
     */
    public static Object[] Listcontribution(int tag, int id, int key) {
        return Utils.toObjectArray("Question.Listcontribution", tag, id, key);
    }

    public static Object[] MeditationListUser(int type, int id, int key) {
        return Utils.toObjectArray("Meditation.ListUser", type, id, key);
    }

    /**
     * Member.MemberNenewListLog, spelled exactly as shown, with two ints.
     */
    public static Object[] MemberNenewListLog(int type, int id) {
        return Utils.toObjectArray("Member.MemberNenewListLog", type, id);
    }

    public static Object[] MemberRenew() {
        return Utils.toObjectArray("Member.MemberRenew");
    }

    /**
     * Mixed layout: int, String, int, String, int.
     */
    public static Object[] MemorialGroupMod(int type, String name, int id, String userId, int key) {
        return Utils.toObjectArray("MemorialHall.MemorialGroupMod", type, name, id, userId, key);
    }

    /**
     * Master.Modify takes an int first. ModifyMaster and PostForMaster take a String first but
     * keep the other eleven parameters in the same order, so Modify(1, ...) and ModifyMaster("1",
     * ...) cannot stand in for each other.
     */
    public static Object[] Modify(int type, String name, int id, String userId, String remark, String phone, String extra, String age, String job, String studyName, String studyYears, int gender) {
        return Utils.toObjectArray("Master.Modify", type, name, id, userId, remark, phone, extra, age, job, studyName, studyYears, gender);
    }

    /**
     * The Java suffix runs one ahead of the operation: ModifyFilesV2 sends
     * MeditationFileV2.ModifyFiles, and ModifyFilesV3 sends ModifyFilesV2.
     */
    public static Object[] ModifyFilesV2(int type, String userId, String url) {
        return Utils.toObjectArray("MeditationFileV2.ModifyFiles", type, userId, url);
    }

    /**
     * Adds an int id after the URL; otherwise laid out like ModifyFilesV2.
     */
    public static Object[] ModifyFilesV3(int type, String userId, String url, int id) {
        return Utils.toObjectArray("MeditationFileV2.ModifyFilesV2", type, userId, url, id);
    }

    public static Object[] ModifyMaster(String type, String name, int id, String userId, String remark, String phone, String extra, String age, String job, String studyName, String studyYears, int gender) {
        return Utils.toObjectArray("Master.ModifyMaster", type, name, id, userId, remark, phone, extra, age, job, studyName, studyYears, gender);
    }

    /**
     * A String first, then two ints, under MeditationNotice.
     */
    public static Object[] ModifyNotice(String type, int id, int key) {
        return Utils.toObjectArray("MeditationNotice.ModifyNotice", type, id, key);
    }

    /**
     * The operation method part is just Post, under ModuleUnlock.
     */
    public static Object[] ModuleUnlock(String userId, int type, int id) {
        return Utils.toObjectArray("ModuleUnlock.Post", userId, type, id);
    }

    /**
     * MusicSearch sends SanskritSound.Search, while musicSearch, differing only in case, sends
     * Sound.SearchSound.
     */
    public static Object[] MusicSearch(String userId, int type, int id) {
        return Utils.toObjectArray("SanskritSound.Search", userId, type, id);
    }

    public static Object[] MyPracticeList() {
        return Utils.toObjectArray("PracticeItemInfo.ListMyPracticeItemInfo");
    }

    /**
     * Same operation and arguments as ListMyFollowMeditation.
     */
    public static Object[] Myattention(int type, int id) {
        return Utils.toObjectArray("Meditation.ListMyFollowMeditation", type, id);
    }

    /**
     * Sends Meditation.ListMyCreateMeditation, a name unrelated to the Java one.
     */
    public static Object[] Mysponsor(int type, int id) {
        return Utils.toObjectArray("Meditation.ListMyCreateMeditation", type, id);
    }

    public static Object[] NotFollowMeditation(int type) {
        return Utils.toObjectArray("Meditation.NotFollowMeditation", type);
    }

    public static Object[] OfferCourses(int type, int id) {
        return Utils.toObjectArray("CoursesInfo.OfferCourses", type, id);
    }

    /**
     * VirtualLight.OfferLight, while createLightOrderRequest sends UserAppCharge.OfferLight with
     * four values.
     */
    public static Object[] OfferLight(int type, int id, String userId) {
        return Utils.toObjectArray("VirtualLight.OfferLight", type, id, userId);
    }

    /**
     * Book.AddToBookShelf takes an int, whereas RemoveFromBookShelf takes a String.
     */
    public static Object[] PostAddStore(int type) {
        return Utils.toObjectArray("Book.AddToBookShelf", type);
    }

    public static Object[] PostBless(int type, String userId, String extra1, String extra2) {
        return Utils.toObjectArray("Meditation.PostBless", type, userId, extra1, extra2);
    }

    /**
     * Eight mixed values in the order type, id, userId, key, extra1, key2, tag, extra2. Strings
     * and ints alternate, so a type mismatch is caught at compile time but swapping two ints or
     * two Strings is not.
     */
    public static Object[] PostCard(int type, int id, String userId, int key, String extra1, int key2, int tag, String extra2) {
        return Utils.toObjectArray("MyPray.PostCard", type, id, userId, key, extra1, key2, tag, extra2);
    }

    /**
     * Overloaded with PostChantBuddha(int, String, String, int) near the end. Two ints reach
     * Meditation.PostChantBuddha, while the four-value form reaches ChantBuddha.PostChantBuddha.
     */
    public static Object[] PostChantBuddha(int type, int id) {
        return Utils.toObjectArray("Meditation.PostChantBuddha", type, id);
    }

    /**
     * Adds a userName String before the final int, under ChantBuddha.
     */
    public static Object[] PostChantBuddhaForCustom(int type, String userId, String userName, int id) {
        return Utils.toObjectArray("ChantBuddha.PostChantBuddhaForCustom", type, userId, userName, id);
    }

    public static Object[] PostChantBuddhaSet(int type) {
        return Utils.toObjectArray("ChantBuddha.PostChantBuddhaSet", type);
    }

    /**
     * Four ints in the order type, id, key, key2.
     */
    public static Object[] PostChantTimes(int type, int id, int key, int key2) {
        return Utils.toObjectArray("CbLession.PostChantTimes", type, id, key, key2);
    }

    /**
     * MeditationFile.PostFile takes type, userId, id, key. The V2 and V3 methods below use the
     * MeditationFileV2 module with a different order.
     */
    public static Object[] PostFile(int type, String userId, int id, int key) {
        return Utils.toObjectArray("MeditationFile.PostFile", type, userId, id, key);
    }

    /**
     * Sends MeditationFileV2.PostFiles. PostFileV3 sends PostFilesV2 and adds an int age at the
     * end.
     */
    public static Object[] PostFileV2(int type, int id, String userId, String child) {
        return Utils.toObjectArray("MeditationFileV2.PostFiles", type, id, userId, child);
    }

    public static Object[] PostFileV3(int type, int id, String userId, String child, int age) {
        return Utils.toObjectArray("MeditationFileV2.PostFilesV2", type, id, userId, child, age);
    }

    /**
     * userId comes first and type second, the opposite of many (int, String) calls here.
     */
    public static Object[] PostFollow(String userId, int type) {
        return Utils.toObjectArray("UserRelation.PostFollow", userId, type);
    }

    /**
     * Sends Book.ListChildBooks, a listing operation despite the Post prefix.
     */
    public static Object[] PostForDirectory(int type, int id, int key) {
        return Utils.toObjectArray("Book.ListChildBooks", type, id, key);
    }

    public static Object[] PostForDownV2(int type, String userId, String postId) {
        return Utils.toObjectArray("Book.PostForDownV2", type, userId, postId);
    }

    /**
     * Sends Sound.PostForAuditionV2. The method that sends Sound.PostForDownV2 is
     * PostForRealDownV2Sound.
     */
    public static Object[] PostForDownV2Sound(int tag, int id, String userId, String url) {
        return Utils.toObjectArray("Sound.PostForAuditionV2", tag, id, userId, url);
    }

    /**
     * Twelve values with four consecutive extra Strings, key passed as a String, and gender last
     * as an int. The layout resembles PostForMaster but is not the same.
     */
    public static Object[] PostForJushi(int type, String userId, int id, String key, String extra1, String extra2, String extra3, String extra4, String age, String job, String studyName, int gender) {
        return Utils.toObjectArray("Master.PostForJushi", type, userId, id, key, extra1, extra2, extra3, extra4, age, job, studyName, gender);
    }

    /**
     * Same twelve-parameter layout as ModifyMaster, sent to Master.PostForMaster.
     */
    public static Object[] PostForMaster(String type, String name, int id, String userId, String remark, String phone, String extra, String age, String job, String studyName, String studyYears, int gender) {
        return Utils.toObjectArray("Master.PostForMaster", type, name, id, userId, remark, phone, extra, age, job, studyName, studyYears, gender);
    }

    public static Object[] PostForReadV2(int type, String userId, String postId, int id) {
        return Utils.toObjectArray("Book.PostForReadV2", type, userId, postId, id);
    }

    /**
     * tag, type, name, age. Here age is a String.
     */
    public static Object[] PostForRealDownV2Sound(int tag, int type, String name, String age) {
        return Utils.toObjectArray("Sound.PostForDownV2", tag, type, name, age);
    }

    public static Object[] PostNew(String userId) {
        return Utils.toObjectArray("ReleasePool.PostNew", userId);
    }

    public static Object[] PostNote(int type, String userId, int id) {
        return Utils.toObjectArray("MemorialHall.PostNote", type, userId, id);
    }

    public static Object[] PostNotice(String userId, int type) {
        return Utils.toObjectArray("MeditationNotice.PostNotice", userId, type);
    }

    /**
     * ReleasePool.PostV2 and Wish.PostV2 (sent by PostV2 below) both take (String, String).
     */
    public static Object[] PostReleaseV2(String userId, String extra) {
        return Utils.toObjectArray("ReleasePool.PostV2", userId, extra);
    }

    /**
     * Two ints, with tag before type.
     */
    public static Object[] PostSitInMeditationData(int tag, int type) {
        return Utils.toObjectArray("Meditation.PostSitInMeditationData", tag, type);
    }

    public static Object[] PostStartSadhanaStatus(int tag, int id) {
        return Utils.toObjectArray("Meditation.PostStartSadhanaStatus", tag, id);
    }

    public static Object[] PostV2(String userId, String extra) {
        return Utils.toObjectArray("Wish.PostV2", userId, extra);
    }

    /**
     * An int followed by two Strings named age and job, passed as-is to Talk.PublishTalk.
     */
    public static Object[] PublishTalk(int type, String age, String job) {
        return Utils.toObjectArray("Talk.PublishTalk", type, age, job);
    }

    /**
     * QiFuListPost sends Bless.ListMy and QiFuPost sends Bless.Post.
     */
    public static Object[] QiFuListPost(int type, int id) {
        return Utils.toObjectArray("Bless.ListMy", type, id);
    }

    public static Object[] QiFuPost(String userId) {
        return Utils.toObjectArray("Bless.Post", userId);
    }

    /**
     * Seven values in the order id, extra1, id2, id3, name, extra2, userId. WeiboLogin, WxLogin,
     * facebookLogin and twitterLogin share this layout. WxLoginV2 appends extra3, and touristLogin
     * uses a six-value order of its own.
     */
    public static Object[] QqLogin(String id, String extra1, int id2, int id3, String name, String extra2, String userId) {
        return Utils.toObjectArray("User.QqLogin", id, extra1, id2, id3, name, extra2, userId);
    }

    public static Object[] QuitGroupUser(int type) {
        return Utils.toObjectArray("Qujing.QuitGroupUser", type);
    }

    /**
     * ReadGetMeritValue passes one int and the V2 variant passes two.
     */
    public static Object[] ReadGetMeritValue(int type) {
        return Utils.toObjectArray("Book.ReadGetMeritValue", type);
    }

    public static Object[] ReadGetMeritValueV2(int type, int id) {
        return Utils.toObjectArray("Book.ReadGetMeritValueV2", type, id);
    }

    /**
     * PeifuV2.ReceiveManure. ListMyManureWait lists with no values.
     */
    public static Object[] ReceiveManure(int type) {
        return Utils.toObjectArray("PeifuV2.ReceiveManure", type);
    }

    public static Object[] ReceiveMedal(int type) {
        return Utils.toObjectArray("User.ReceiveMedal", type);
    }

    public static Object[] RefuseInvite(int type) {
        return Utils.toObjectArray("Qujing.RefuseInvite", type);
    }

    public static Object[] RemindGroupUser(int type, String userId) {
        return Utils.toObjectArray("Qujing.RemindGroupUser", type, userId);
    }

    /**
     * Takes a String, unlike the int taken by PostAddStore and RemoveFromDownList.
     */
    public static Object[] RemoveFromBookShelf(String type) {
        return Utils.toObjectArray("Book.RemoveFromBookShelf", type);
    }

    public static Object[] RemoveFromDownList(int type) {
        return Utils.toObjectArray("Book.RemoveFromDownList", type);
    }

    /**
     * RemoveGroupUser and RemoveGroupUsers share (int, String) and differ by one letter in the
     * operation.
     */
    public static Object[] RemoveGroupUser(int type, String userId) {
        return Utils.toObjectArray("Qujing.RemoveGroupUser", type, userId);
    }

    public static Object[] RemoveGroupUsers(int type, String userId) {
        return Utils.toObjectArray("Qujing.RemoveGroupUsers", type, userId);
    }

    public static Object[] ReplaceLessonsItem(int type, String tag) {
        return Utils.toObjectArray("Lessons.ReplaceLessonsItem", type, tag);
    }

    /**
     * ReportUser takes two Strings. ReportUserV2 takes three.
     */
    public static Object[] ReportUser(String userId, String tag) {
        return Utils.toObjectArray("User.ReportUser", userId, tag);
    }

    public static Object[] ReportUserV2(String userId, String extra1, String extra2) {
        return Utils.toObjectArray("User.ReportUserV2", userId, extra1, extra2);
    }

    /**
     * userId first, then an int.
     */
    public static Object[] RewardUser(String userId, int type) {
        return Utils.toObjectArray("UserRewardInfo.RewardUser", userId, type);
    }

    /**
     * Layout: String type, String userId, int id, String tag.
     */
    public static Object[] SaveLessonsItem(String type, String userId, int id, String tag) {
        return Utils.toObjectArray("Lessons.SaveLessonsItem", type, userId, id, tag);
    }

    /**
     * Master.Scoring with two ints and a String.
     */
    public static Object[] Scoring(int type, int id, String extra) {
        return Utils.toObjectArray("Master.Scoring", type, id, extra);
    }

    /**
     * ScripureBook.Search. Book.Search is reached through searchBook with the same layout.
     */
    public static Object[] Search(String userId, int type, int id) {
        return Utils.toObjectArray("ScripureBook.Search", userId, type, id);
    }

    /**
     * Produces the same call as musicSearch for equal userId, type and id.
     */
    public static Object[] SearchByType(int tag, String userId, int type, int id) {
        return Utils.toObjectArray("Sound.SearchSound", userId, type, id);
    }

    /**
     * SearchGroupUser (Group) and SearchUser (Meditation) share the layout int, String, int, int.
     */
    public static Object[] SearchGroupUser(int type, String userId, int id, int key) {
        return Utils.toObjectArray("Group.SearchGroupUser", type, userId, id, key);
    }

    public static Object[] SearchInType(int tag, String userId, int type, int id) {
        return Utils.toObjectArray("Book.SearchInType", tag, userId, type, id);
    }

    public static Object[] SearchUser(int type, String userId, int id, int key) {
        return Utils.toObjectArray("Meditation.SearchUser", type, userId, id, key);
    }

    public static Object[] SendBless(String userId, String extra) {
        return Utils.toObjectArray("User.SendBless", userId, extra);
    }

    /**
     * Gift.SendGift takes (String, int, int). giveGift sends Dynamics.SendGift with three ints.
     */
    public static Object[] SendGift(String userId, int type, int id) {
        return Utils.toObjectArray("Gift.SendGift", userId, type, id);
    }

    /**
     * Sending live chat passes (type, userId) with no inserted 0, unlike GetLiveChat.
     */
    public static Object[] SendLiveChat(int type, String userId) {
        return Utils.toObjectArray("Chat.SendLiveChat", type, userId);
    }

    public static Object[] SendLiveChatGift(int type, int id, int key) {
        return Utils.toObjectArray("Chat.SendLiveChatGift", type, id, key);
    }

    public static Object[] SendLiveMsg(int type, String userId) {
        return Utils.toObjectArray("Chat.SendLiveMsg", type, userId);
    }

    /**
     * Four values: type, id, userId, key.
     */
    public static Object[] SendLiveMsgFile(int type, int id, String userId, int key) {
        return Utils.toObjectArray("Chat.SendLiveMsgFile", type, id, userId, key);
    }

    /**
     * Sends Meditation.TakePartInMeditation, a name unrelated to the Java one.
     */
    public static Object[] SetAddEvent(int type) {
        return Utils.toObjectArray("Meditation.TakePartInMeditation", type);
    }

    public static Object[] SetAdmin(String userId, int type, int id) {
        return Utils.toObjectArray("Meditation.SetAdmin", userId, type, id);
    }

    /**
     * Two ints named tag and id. UpdateMeditationTargetNums passes id then type.
     */
    public static Object[] SetMeditationTotalTargetNums(int tag, int id) {
        return Utils.toObjectArray("Meditation.SetMeditationTotalTargetNums", tag, id);
    }

    /**
     * SitInMeditation.SitStart with no values.
     */
    public static Object[] SitStart() {
        return Utils.toObjectArray("SitInMeditation.SitStart");
    }

    /**
     * userId then an int for Sound.SoundCollection. SoundCollectionClear and SoundCollectionList
     * follow.
     */
    public static Object[] SoundCollection(String userId, int type) {
        return Utils.toObjectArray("Sound.SoundCollection", userId, type);
    }

    public static Object[] SoundCollectionClear() {
        return Utils.toObjectArray("Sound.SoundCollectionClear");
    }

    public static Object[] SoundCollectionList(int tag, int id) {
        return Utils.toObjectArray("Sound.SoundCollectionList", tag, id);
    }

    public static Object[] SoundListAllByType(int tag, int type, int id) {
        return Utils.toObjectArray("Sound.ListAllByType", tag, type, id);
    }

    public static Object[] SpeakSet(int tag, int type) {
        return Utils.toObjectArray("Meditation.SpeakSet", tag, type);
    }

    /**
     * Sends Temple.OrderActivityV2.
     */
    public static Object[] SubmitInfo(String userId) {
        return Utils.toObjectArray("Temple.OrderActivityV2", userId);
    }

    /**
     * Two ints (type, tag) to News.Thumb. dianZanDynamic and dianZanComment send the Dynamics
     * thumb operations with the same shape.
     */
    public static Object[] Thumb(int type, int tag) {
        return Utils.toObjectArray("News.Thumb", type, tag);
    }

    public static Object[] TopNotice(int type, int tag) {
        return Utils.toObjectArray("MeditationNotice.TopNotice", type, tag);
    }

    /**
     * The only input is a String, passed to AncestorWorship.UpdateAncestorWorship.
     */
    public static Object[] UpdateAncestorWorship(String type) {
        return Utils.toObjectArray("AncestorWorship.UpdateAncestorWorship", type);
    }

    /**
     * UpdateCbLession and UpdateLessons both take int, String, String, int.
     */
    public static Object[] UpdateCbLession(int type, String userId, String extra, int id) {
        return Utils.toObjectArray("CbLession.UpdateCbLession", type, userId, extra, id);
    }

    public static Object[] UpdateClick() {
        return Utils.toObjectArray("Calendar.UpdateClick");
    }

    /**
     * Three ints to CoursesInfo.UpdateCountInfo. UpdateDuration sends two.
     */
    public static Object[] UpdateCountInfo(int type, int id, int key) {
        return Utils.toObjectArray("CoursesInfo.UpdateCountInfo", type, id, key);
    }

    public static Object[] UpdateDeviceStatus(int type, int id) {
        return Utils.toObjectArray("Device.UpdateDeviceStatus", type, id);
    }

    public static Object[] UpdateDuration(int type, int id) {
        return Utils.toObjectArray("CoursesInfo.UpdateDuration", type, id);
    }

    /**
     * Qujing.UpdateGroupInfo, while updateGroupName sends Group.UpdateGroupInfo with four values.
     */
    public static Object[] UpdateGroupInfo(int type, String userId) {
        return Utils.toObjectArray("Qujing.UpdateGroupInfo", type, userId);
    }

    public static Object[] UpdateHall(int type, String userId) {
        return Utils.toObjectArray("MemorialHall.UpdateHall", type, userId);
    }

    public static Object[] UpdateLessons(int type, String userId, String extra, int id) {
        return Utils.toObjectArray("Lessons.UpdateLessons", type, userId, extra, id);
    }

    /**
     * UpdateListen and UpdateListenV2 each pass one int to Book.
     */
    public static Object[] UpdateListen(int type) {
        return Utils.toObjectArray("Book.UpdateListen", type);
    }

    public static Object[] UpdateListenV2(int type) {
        return Utils.toObjectArray("Book.UpdateListenV2", type);
    }

    /**
     * Ten values. The V2 and V3 variants below append classId and are otherwise identical.
     */
    public static Object[] UpdateMeditation(int type, int id, String userId, String extra1, String extra2, int key, int key2, int key3, int key4, String name) {
        return Utils.toObjectArray("Meditation.UpdateMeditation", type, id, userId, extra1, extra2, key, key2, key3, key4, name);
    }

    public static Object[] UpdateMeditationStartTime(int id, String userId) {
        return Utils.toObjectArray("Meditation.UpdateMeditationStartTime", id, userId);
    }

    public static Object[] UpdateMeditationTargetNums(int id, int type) {
        return Utils.toObjectArray("Meditation.UpdateMeditationTargetNums", id, type);
    }

    /**
     * UpdateMeditationV2 and V3 pass identical eleven-value lists and differ only in the operation
     * suffix.
     */
    public static Object[] UpdateMeditationV2(int type, int id, String userId, String extra1, String extra2, int key, int key2, int key3, int key4, String name, int classId) {
        return Utils.toObjectArray("Meditation.UpdateMeditationV2", type, id, userId, extra1, extra2, key, key2, key3, key4, name, classId);
    }

    public static Object[] UpdateMeditationV3(int type, int id, String userId, String extra1, String extra2, int key, int key2, int key3, int key4, String name, int classId) {
        return Utils.toObjectArray("Meditation.UpdateMeditationV3", type, id, userId, extra1, extra2, key, key2, key3, key4, name, classId);
    }

    public static Object[] UpdateModuleSet(String userId) {
        return Utils.toObjectArray("ModuleSet.UpdateModuleSet", userId);
    }

    /**
     * PracticeItemInfo.UpdateMyPraticeItem, spelled as shown.
     */
    public static Object[] UpdateMyPraticeItem(int tag, int id) {
        return Utils.toObjectArray("PracticeItemInfo.UpdateMyPraticeItem", tag, id);
    }

    /**
     * Two ints to SysMessage.UpdateOperationStatus.
     */
    public static Object[] UpdateOperationStatus(int tag, int id) {
        return Utils.toObjectArray("SysMessage.UpdateOperationStatus", tag, id);
    }

    public static Object[] UpdateReads(int type) {
        return Utils.toObjectArray("ScripureBook.UpdateReads", type);
    }

    /**
     * Sends type, userId and name. sheetUpdateTitle sends the same operation but puts an empty
     * String literal where name goes.
     */
    public static Object[] UpdateSoundSheet(int type, String userId, String name) {
        return Utils.toObjectArray("Sound.UpdateSoundSheet", type, userId, name);
    }

    /**
     * Eight values starting with int type and ending with int id, in a different order from
     * AddUserAddress.
     */
    public static Object[] UpdateUserAddress(int type, String name, String userId, String post, String remark, String extra1, String extra2, int id) {
        return Utils.toObjectArray("User.UpdateUserAddress", type, name, userId, post, remark, extra1, extra2, id);
    }

    /**
     * int, String, String for Prize.UpdateWinPrizeAddress.
     */
    public static Object[] UpdateWinPrizeAddress(int type, String userId, String extra) {
        return Utils.toObjectArray("Prize.UpdateWinPrizeAddress", type, userId, extra);
    }

    /**
     * Sends Group.UserAddGroup with an int. commitFocusGroup sends the same operation with a
     * String, so the value's type depends on which method is called.
     */
    public static Object[] UserAddGroup(int type) {
        return Utils.toObjectArray("Group.UserAddGroup", type);
    }

    public static Object[] UserCancel(String userId) {
        return Utils.toObjectArray("User.UserCancel", userId);
    }

    public static Object[] WeiboLogin(String id, String extra1, int id2, int id3, String name, String extra2, String userId) {
        return Utils.toObjectArray("User.WeiboLogin", id, extra1, id2, id3, name, extra2, userId);
    }

    public static Object[] WxLogin(String id, String extra1, int id2, int id3, String name, String extra2, String userId) {
        return Utils.toObjectArray("User.WxLogin", id, extra1, id2, id3, name, extra2, userId);
    }

    /**
     * The eight-value WxLogin layout: the seven values of WxLogin followed by extra3.
     */
    public static Object[] WxLoginV2(String id, String extra1, int id2, int id3, String name, String extra2, String userId, String extra3) {
        return Utils.toObjectArray("User.WxLoginV2", id, extra1, id2, id3, name, extra2, userId, extra3);
    }

    /**
     * User.MobileBind with (int, String). postCelebrity sends User.RealNameBind with the same
     * shape.
     */
    public static Object[] bindMobile(int type, String userId) {
        return Utils.toObjectArray("User.MobileBind", type, userId);
    }

    public static Object[] collectDynamic(int type) {
        return Utils.toObjectArray("Dynamics.CollectionDynamic", type);
    }

    /**
     * The parameter is named question, and it is sent to News.UserPostNews.
     */
    public static Object[] commitArticle(String question) {
        return Utils.toObjectArray("News.UserPostNews", question);
    }

    /**
     * commitCommentToDynamic and commitReply both pass (int, String), to Dynamics.PostComment and
     * Dynamics.PostReply.
     */
    public static Object[] commitCommentToDynamic(int type, String userId) {
        return Utils.toObjectArray("Dynamics.PostComment", type, userId);
    }

    /**
     * Sets the dynamic background with one String. commitThemeBg sets a topic background with an
     * int plus a String.
     */
    public static Object[] commitDynamicBg(String userId) {
        return Utils.toObjectArray("Dynamics.SetMyDynamicBgUrl", userId);
    }

    public static Object[] commitFocusGroup(String userId) {
        return Utils.toObjectArray("Group.UserAddGroup", userId);
    }

    public static Object[] commitReply(int type, String userId) {
        return Utils.toObjectArray("Dynamics.PostReply", type, userId);
    }

    public static Object[] commitThemeBg(int type, String userId) {
        return Utils.toObjectArray("Dynamics.SetTopicBgUrl", type, userId);
    }

    /**
     * commitUserBankInfo and commitUserMeritOwnerInfo each pass one String. getUserBankInfo and
     * getUserMeritOwnerInfo read them back with no values.
     */
    public static Object[] commitUserBankInfo(String userId) {
        return Utils.toObjectArray("UserCapital.SetUserBankInfo", userId);
    }

    public static Object[] commitUserMeritOwnerInfo(String userId) {
        return Utils.toObjectArray("UserCapital.SetUserMeritOwnerInfo", userId);
    }

    public static Object[] commitWishBless(int type, String userId, String tag) {
        return Utils.toObjectArray("Wish.PostWishBless", type, userId, tag);
    }

    /**
     * Sends UserCapital.ApplyDistill with two ints.
     */
    public static Object[] commitWithdrawApply(int type, int id) {
        return Utils.toObjectArray("UserCapital.ApplyDistill", type, id);
    }

    public static Object[] createBathBuddha(String userId) {
        return Utils.toObjectArray("BathBuddhaLog.AddBathBuddhaLog", userId);
    }

    /**
     * ExcessLog calls take one String for add and update, one int for a single delete
     * (DelExcessLogLog), and one String for the batch delete (DelExcessLogLogs).
     */
    public static Object[] createExcess(String userId) {
        return Utils.toObjectArray("ExcessLog.AddExcessLog", userId);
    }

    public static Object[] createExperience(String userId, int type, String extra) {
        return Utils.toObjectArray("Calendar.AddExperienceLog", userId, type, extra);
    }

    /**
     * userId and type, then three Strings. createExperience passes a single extra.
     */
    public static Object[] createExperienceV2(String userId, int type, String extra1, String extra2, String extra3) {
        return Utils.toObjectArray("Calendar.AddExperienceLogV2", userId, type, extra1, extra2, extra3);
    }

    /**
     * Sends UserAppCharge.OfferLight with type, id, userId, extra.
     */
    public static Object[] createLightOrderRequest(int type, int id, String userId, String extra) {
        return Utils.toObjectArray("UserAppCharge.OfferLight", type, id, userId, extra);
    }

    /**
     * UserAppCharge.ToCharge, with three ints before the String.
     */
    public static Object[] createOrderRequest(int type, int id, int key, String userId) {
        return Utils.toObjectArray("UserAppCharge.ToCharge", type, id, key, userId);
    }

    public static Object[] createSheet(String type, String userId) {
        return Utils.toObjectArray("Sound.AddSoundSheet", type, userId);
    }

    /**
     * UserRelation.InviteFollowOp. postInvitedRequest sends UserRelation.InviteFollow.
     */
    public static Object[] dealInvited(int tag, int id, String userId) {
        return Utils.toObjectArray("UserRelation.InviteFollowOp", tag, id, userId);
    }

    /**
     * Group.DelGroupUser (singular operation) with userId first.
     */
    public static Object[] delGroupUsers(String userId, int type) {
        return Utils.toObjectArray("Group.DelGroupUser", userId, type);
    }

    public static Object[] deleteDynamic(int type) {
        return Utils.toObjectArray("Dynamics.DelDynamic", type);
    }

    public static Object[] deleteExcess(int type) {
        return Utils.toObjectArray("ExcessLog.DelExcessLogLog", type);
    }

    public static Object[] deleteExcessLogs(String userId) {
        return Utils.toObjectArray("ExcessLog.DelExcessLogLogs", userId);
    }

    public static Object[] deleteExperience(int type) {
        return Utils.toObjectArray("Calendar.DelExperienceLog", type);
    }

    /**
     * MyBuddha.Del takes an int. getBuddhaList sends MyBuddha.List.
     */
    public static Object[] deleteMyBuddha(int type) {
        return Utils.toObjectArray("MyBuddha.Del", type);
    }

    public static Object[] deleteMyCollection(int type) {
        return Utils.toObjectArray("MyCollection.Delete", type);
    }

    /**
     * A single int to Dynamics.DelCommentOrReply.
     */
    public static Object[] deleteReplyOrComment(int type) {
        return Utils.toObjectArray("Dynamics.DelCommentOrReply", type);
    }

    public static Object[] deleteWish(int type) {
        return Utils.toObjectArray("Wish.DelCard", type);
    }

    public static Object[] dianZanComment(int type, int tag) {
        return Utils.toObjectArray("Dynamics.PostThumbForComment", type, tag);
    }

    public static Object[] dianZanDynamic(int type, int tag) {
        return Utils.toObjectArray("Dynamics.PostThumbForDynamic", type, tag);
    }

    /**
     * String, String, int. emailRegistNew and sendEmailCheckCode use other layouts under User.
     */
    public static Object[] emailCheckCode(String type, String userId, int tag) {
        return Utils.toObjectArray("User.EmailCheckCode", type, userId, tag);
    }

    /**
     * Sends User.EmailReg with five Strings and a trailing int gender.
     */
    public static Object[] emailRegistNew(String type, String userId, String remark, String tag, String name, int gender) {
        return Utils.toObjectArray("User.EmailReg", type, userId, remark, tag, name, gender);
    }

    /**
     * Sends User.FbLogin using the shared seven-value login layout.
     */
    public static Object[] facebookLogin(String id, String extra1, int id2, int id3, String name, String extra2, String userId) {
        return Utils.toObjectArray("User.FbLogin", id, extra1, id2, id3, name, extra2, userId);
    }

    /**
     * VirtualLight.MyLightOffer, while getLightRecordList sends Light.MyLightOffer with the same
     * two ints.
     */
    public static Object[] geMyLightOffer(int type, int id) {
        return Utils.toObjectArray("VirtualLight.MyLightOffer", type, id);
    }

    public static Object[] getBathBuddhaList(int type, int id) {
        return Utils.toObjectArray("BathBuddhaLog.GetBathBuddhaLog", type, id);
    }

    /**
     * Book.ListAllByType receives tag, id, key in that order.
     */
    public static Object[] getBookListByType(int tag, int id, int key) {
        return Utils.toObjectArray("Book.ListAllByType", tag, id, key);
    }

    public static Object[] getBookListStore(int type, int id) {
        return Utils.toObjectArray("Book.ListDown", type, id);
    }

    public static Object[] getBookSearchHot() {
        return Utils.toObjectArray("Book.ListHotKeyWords");
    }

    /**
     * getBookSheetDetailList passes three ints and getBookSheetList passes two, to
     * Book.ListBookSheetData and Book.ListBookSheet.
     */
    public static Object[] getBookSheetDetailList(int type, int id, int key) {
        return Utils.toObjectArray("Book.ListBookSheetData", type, id, key);
    }

    public static Object[] getBookSheetList(int type, int id) {
        return Utils.toObjectArray("Book.ListBookSheet", type, id);
    }

    public static Object[] getBuddhaList() {
        return Utils.toObjectArray("MyBuddha.List");
    }

    /**
     * Sends Buddha.List, which is separate from MyBuddha.List sent by getBuddhaList.
     */
    public static Object[] getBuddhaOrderList() {
        return Utils.toObjectArray("Buddha.List");
    }

    public static Object[] getCourseInfo(int type) {
        return Utils.toObjectArray("CoursesInfo.Get", type);
    }

    public static Object[] getDayPush() {
        return Utils.toObjectArray("LifeRecord.GetDayPush");
    }

    /**
     * Identical to ListLast: LifeRecord.ListLast with the same two ints.
     */
    public static Object[] getDepathList(int type, int id) {
        return Utils.toObjectArray("LifeRecord.ListLast", type, id);
    }

    /**
     * PayItemInfo.ListPayItemInfo with no values.
     */
    public static Object[] getDonateList() {
        return Utils.toObjectArray("PayItemInfo.ListPayItemInfo");
    }

    public static Object[] getDynamicDetail(int type, String userId) {
        return Utils.toObjectArray("Dynamics.GetDynamic", type, userId);
    }

    /**
     * getDynamicNewComment sends Dynamics.ListDynamicComments, and getDynamicWonderfulComment
     * sends ListDynamicCommentsOver5Thumbs. Both pass the same three ints.
     */
    public static Object[] getDynamicNewComment(int type, int id, int key) {
        return Utils.toObjectArray("Dynamics.ListDynamicComments", type, id, key);
    }

    public static Object[] getDynamicWonderfulComment(int type, int id, int key) {
        return Utils.toObjectArray("Dynamics.ListDynamicCommentsOver5Thumbs", type, id, key);
    }

    public static Object[] getExcessList(int type, int id) {
        return Utils.toObjectArray("ExcessLog.GetExcessLog", type, id);
    }

    /**
     * userId comes first, then an int, for Calendar.GetExperienceLog.
     */
    public static Object[] getExperienceList(String userId, int type) {
        return Utils.toObjectArray("Calendar.GetExperienceLog", userId, type);
    }

    public static Object[] getGroupForType(int type, int id, int key) {
        return Utils.toObjectArray("Group.ListGroupByType", type, id, key);
    }

    /**
     * Light.MyLightCouponByStatus with three ints.
     */
    public static Object[] getLightCouponList(int type, int id, int key) {
        return Utils.toObjectArray("Light.MyLightCouponByStatus", type, id, key);
    }

    public static Object[] getLightHouse(int type) {
        return Utils.toObjectArray("VirtualLight.GetLightHouse", type);
    }

    public static Object[] getLightItemList(int type, int id) {
        return Utils.toObjectArray("Light.ListLightHouse", type, id);
    }

    public static Object[] getLightRecordList(int type, int id) {
        return Utils.toObjectArray("Light.MyLightOffer", type, id);
    }

    public static Object[] getListFollowDynamics(String userId, int type, int id) {
        return Utils.toObjectArray("Dynamics.ListFollowDynamics", userId, type, id);
    }

    public static Object[] getListHotKeyWords() {
        return Utils.toObjectArray("Search.ListHotKeyWords");
    }

    /**
     * userId, then a String extra, then two ints. The other dynamics feed calls take userId and
     * two ints.
     */
    public static Object[] getListNearByDynamics(String userId, String extra, int type, int id) {
        return Utils.toObjectArray("Dynamics.ListNearByDynamics", userId, extra, type, id);
    }

    public static Object[] getListRecommandDynamics(String userId, int type, int id) {
        return Utils.toObjectArray("Dynamics.ListRecommandDynamics", userId, type, id);
    }

    /**
     * Sound.SoundSheetCollection with one int, distinct from SoundSheetCollectionList sent by
     * getSheetCollectionList.
     */
    public static Object[] getMusicSheetCollection(int type) {
        return Utils.toObjectArray("Sound.SoundSheetCollection", type);
    }

    public static Object[] getMusicSheetList(int tag, int id, int key) {
        return Utils.toObjectArray("Sound.TypeSoundSheetList", tag, id, key);
    }

    public static Object[] getMusicUserInfo() {
        return Utils.toObjectArray("Sound.GetSoundMyInfo");
    }

    /**
     * Sends Wish.ListMy with two ints.
     */
    public static Object[] getMyAllWish(int type, int id) {
        return Utils.toObjectArray("Wish.ListMy", type, id);
    }

    public static Object[] getMyCapital() {
        return Utils.toObjectArray("UserCapital.GetMyCapital");
    }

    public static Object[] getMyCollection(int type, int id) {
        return Utils.toObjectArray("MyCollection.GetMyCollection", type, id);
    }

    public static Object[] getMyDynamicBgUrl() {
        return Utils.toObjectArray("Dynamics.GetMyDynamicBgUrl");
    }

    /**
     * getMyDynamicHomeDta sends Dynamics.ListMyDynamic with two ints. getUserDynamicHomeDta sends
     * ListUserDynamic with a leading String.
     */
    public static Object[] getMyDynamicHomeDta(int type, int id) {
        return Utils.toObjectArray("Dynamics.ListMyDynamic", type, id);
    }

    public static Object[] getMyFansList(int type, int id) {
        return Utils.toObjectArray("UserRelation.GetMyFansList", type, id);
    }

    public static Object[] getMyFollowList(int type, int id) {
        return Utils.toObjectArray("UserRelation.GetMyFollowList", type, id);
    }

    /**
     * UserRelation.ListMyFriend. getUserFriendsList sends ListUserFriend with a leading String.
     */
    public static Object[] getMyFriendsList(int type, int id) {
        return Utils.toObjectArray("UserRelation.ListMyFriend", type, id);
    }

    /**
     * MyPray.GetMyPrayHall. setMyPrayHall writes through MyPray.SetMyPrayHall_V2 and
     * setMyPrayHallOrders through SetMyPrayHallOrders.
     */
    public static Object[] getMyPrayHall() {
        return Utils.toObjectArray("MyPray.GetMyPrayHall");
    }

    public static Object[] getNewsSearchHot() {
        return Utils.toObjectArray("News.ListHotKeyWords");
    }

    public static Object[] getNotReadNums() {
        return Utils.toObjectArray("Dynamics.GetNotReadInfo");
    }

    /**
     * getPracticeDataList and getPracticeItemList send two PracticeItemInfo operations with no
     * values.
     */
    public static Object[] getPracticeDataList() {
        return Utils.toObjectArray("PracticeItemInfo.ListPracticeItemData");
    }

    public static Object[] getPracticeItemList() {
        return Utils.toObjectArray("PracticeItemInfo.ListPracticeItemInfo");
    }

    /**
     * Three ints to Question.ListQuestionLib.
     */
    public static Object[] getQuestionList(int tag, int id, int key) {
        return Utils.toObjectArray("Question.ListQuestionLib", tag, id, key);
    }

    public static Object[] getQuestionTypeList(int type, int id) {
        return Utils.toObjectArray("Question.ListQuestionLibType");
    }

    /**
     * Book.TopBookList with three ints.
     */
    public static Object[] getRankBookList(int tag, int id, int key) {
        return Utils.toObjectArray("Book.TopBookList", tag, id, key);
    }

    /**
     * Group.RecommandGroups and Group.ListRecommandMaster both take two ints.
     */
    public static Object[] getRecommendGroup(int type, int id) {
        return Utils.toObjectArray("Group.RecommandGroups", type, id);
    }

    public static Object[] getRecommendMaster(int type, int id) {
        return Utils.toObjectArray("Group.ListRecommandMaster", type, id);
    }

    /**
     * A String first and then three ints, for Book.ListRelationBooks.
     */
    public static Object[] getRelationBookByType(String userId, int type, int id, int key) {
        return Utils.toObjectArray("Book.ListRelationBooks", userId, type, id, key);
    }

    public static Object[] getSearchAll(String userId) {
        return Utils.toObjectArray("Search.SearchAll", userId);
    }

    public static Object[] getSheetCollectionList(int type, int id) {
        return Utils.toObjectArray("Sound.SoundSheetCollectionList", type, id);
    }

    /**
     * Sends Banner.ListBroadCast.
     */
    public static Object[] getTextBanner() {
        return Utils.toObjectArray("Banner.ListBroadCast");
    }

    public static Object[] getThemeDetail(int type) {
        return Utils.toObjectArray("Dynamics.GetTopic", type);
    }

    /**
     * The hot and newest topic feeds pass the same three ints to Dynamics.ListTopicHotDynamics and
     * Dynamics.ListTopicLastDynamics.
     */
    public static Object[] getThemeHotDynamics(int type, int id, int key) {
        return Utils.toObjectArray("Dynamics.ListTopicHotDynamics", type, id, key);
    }

    public static Object[] getThemeNewDynamics(int type, int id, int key) {
        return Utils.toObjectArray("Dynamics.ListTopicLastDynamics", type, id, key);
    }

    public static Object[] getTopThemeData(int type) {
        return Utils.toObjectArray("Dynamics.GetTopTopics", type);
    }

    public static Object[] getUserBankInfo() {
        return Utils.toObjectArray("UserCapital.GetUserBankInfo");
    }

    /**
     * getUserCapitalDetail sends UserCapital.ListMyConsume, and getUserDonateDetail sends
     * ListMyShanyuan, each with two ints.
     */
    public static Object[] getUserCapitalDetail(int type, int id) {
        return Utils.toObjectArray("UserCapital.ListMyConsume", type, id);
    }

    public static Object[] getUserDonateDetail(int type, int id) {
        return Utils.toObjectArray("UserCapital.ListMyShanyuan", type, id);
    }

    public static Object[] getUserDynamicBgUrl(String userId) {
        return Utils.toObjectArray("Dynamics.GetUserDynamicBgUrl", userId);
    }

    public static Object[] getUserDynamicHomeDta(String userId, int type, int id) {
        return Utils.toObjectArray("Dynamics.ListUserDynamic", userId, type, id);
    }

    public static Object[] getUserFansList(String userId, int type, int id) {
        return Utils.toObjectArray("UserRelation.GetUserFansList", userId, type, id);
    }

    public static Object[] getUserFollowList(String userId, int type, int id) {
        return Utils.toObjectArray("UserRelation.GetUserFollowList", userId, type, id);
    }

    public static Object[] getUserFriendsList(String userId, int type, int id) {
        return Utils.toObjectArray("UserRelation.ListUserFriend", userId, type, id);
    }

    public static Object[] getUserInfo(String userId) {
        return Utils.toObjectArray("User.GetUserInfo", userId);
    }

    public static Object[] getUserMeritOwnerInfo() {
        return Utils.toObjectArray("UserCapital.GetUserMeritOwnerInfo");
    }

    /**
     * Sends System.GetPaySetInfo, not System.GetSetting.
     */
    public static Object[] getUserPaySet() {
        return Utils.toObjectArray("System.GetPaySetInfo");
    }

    public static Object[] getUserSwitchSet() {
        return Utils.toObjectArray("System.GetSetting");
    }

    /**
     * System.GetSettingV2 takes one String. The plain GetSetting operation takes none.
     */
    public static Object[] getUserSwitchSetV2(String userId) {
        return Utils.toObjectArray("System.GetSettingV2", userId);
    }

    /**
     * Sends News.ListByTypeForKy.
     */
    public static Object[] getZHChanList(int type, int id, int key) {
        return Utils.toObjectArray("News.ListByTypeForKy", type, id, key);
    }

    /**
     * Three ints to Dynamics.SendGift, separate from Gift.SendGift.
     */
    public static Object[] giveGift(int type, int id, int key) {
        return Utils.toObjectArray("Dynamics.SendGift", type, id, key);
    }

    public static Object[] groupForbidSpeak(int type, String userId, String extra) {
        return Utils.toObjectArray("Group.ForbidSpeak", type, userId, extra);
    }

    public static Object[] lightAdvertises() {
        return Utils.toObjectArray("Light.ListMarquee");
    }

    /**
     * Sends Sound.RndSoundList with three ints. randomSoundList sends the same operation with two,
     * so the two calls differ in argument count.
     */
    public static Object[] lightRankList(int type, int id, int key) {
        return Utils.toObjectArray("Sound.RndSoundList", type, id, key);
    }

    /**
     * Sends Light.ListLightWelfare with no values.
     */
    public static Object[] lightReward() {
        return Utils.toObjectArray("Light.ListLightWelfare");
    }

    /**
     * Three Strings to User.EmailLogin.
     */
    public static Object[] loginEmail(String userId, String postId, String extra) {
        return Utils.toObjectArray("User.EmailLogin", userId, postId, extra);
    }

    /**
     * musicAddSheet and musicDelFromSheet pass (tag, id) to single-item sheet operations. The List
     * variants below pass a String as the second value.
     */
    public static Object[] musicAddSheet(int tag, int id) {
        return Utils.toObjectArray("Sound.AddSoundToSheet", tag, id);
    }

    public static Object[] musicDelFromSheet(int tag, int id) {
        return Utils.toObjectArray("Sound.DelSoundFromSheet", tag, id);
    }

    /**
     * A String named age is passed as the second value to Sound.DelSoundListFromSheet.
     */
    public static Object[] musicDeleteMany(int tag, String age) {
        return Utils.toObjectArray("Sound.DelSoundListFromSheet", tag, age);
    }

    public static Object[] musicListAddSheet(int tag, String name) {
        return Utils.toObjectArray("Sound.AddSoundListToSheet", tag, name);
    }

    /**
     * Sound.TopSoundList with three ints.
     */
    public static Object[] musicRank(int type, int id, int key) {
        return Utils.toObjectArray("Sound.TopSoundList", type, id, key);
    }

    public static Object[] musicSearch(String userId, int type, int id) {
        return Utils.toObjectArray("Sound.SearchSound", userId, type, id);
    }

    public static Object[] musicSheetMine(int type, int id) {
        return Utils.toObjectArray("Sound.MySoundSheet", type, id);
    }

    /**
     * Sends Sound.IndexSountSheetRecommand, spelled as shown.
     */
    public static Object[] musicSheetRecommand(int type, int id) {
        return Utils.toObjectArray("Sound.IndexSountSheetRecommand", type, id);
    }

    /**
     * An int followed by three Strings.
     */
    public static Object[] musicUpdateSoundLyric(int tag, String age, String name, String extra) {
        return Utils.toObjectArray("Sound.UpdateSoundLyric", tag, age, name, extra);
    }

    public static Object[] musicsheetSearch(String userId, int type, int id) {
        return Utils.toObjectArray("Sound.SearchSoundSheet", userId, type, id);
    }

    public static Object[] newMusicList(int type, int id) {
        return Utils.toObjectArray("Sound.NewSoundList", type, id);
    }

    public static Object[] postCelebrity(int type, String userId) {
        return Utils.toObjectArray("User.RealNameBind", type, userId);
    }

    /**
     * Sends Chat.DelAllMsg with one int.
     */
    public static Object[] postChatMsgDelete(int type) {
        return Utils.toObjectArray("Chat.DelAllMsg", type);
    }

    public static Object[] postInvitedRequest(String userId, String name) {
        return Utils.toObjectArray("UserRelation.InviteFollow", userId, name);
    }

    /**
     * Sends SitInMeditation.PostList, with one String.
     */
    public static Object[] postList(String userId) {
        return Utils.toObjectArray("SitInMeditation.PostList", userId);
    }

    /**
     * postNoticeAllRead passes nothing, while postNoticeRead passes one int, to the two SysMessage
     * read-flag operations.
     */
    public static Object[] postNoticeAllRead() {
        return Utils.toObjectArray("SysMessage.SetIsReadedAll");
    }

    public static Object[] postNoticeRead(int type) {
        return Utils.toObjectArray("SysMessage.SetIsReaded", type);
    }

    /**
     * Seven values: three ints, a String, two ints, a String. The operation is
     * UserCapital.PostUserConsumeV2.
     */
    public static Object[] postPayCapital(int tag, int id, int key, String userId, int key2, int id2, String extra) {
        return Utils.toObjectArray("UserCapital.PostUserConsumeV2", tag, id, key, userId, key2, id2, extra);
    }

    /**
     * postShanYanData and postShanYanDataV2 both take three Strings and differ only by the V2
     * suffix on User.MobileFlashLogin.
     */
    public static Object[] postShanYanData(String type, String userId, String name) {
        return Utils.toObjectArray("User.MobileFlashLogin", type, userId, name);
    }

    public static Object[] postShanYanDataV2(String type, String userId, String name) {
        return Utils.toObjectArray("User.MobileFlashLoginV2", type, userId, name);
    }

    public static Object[] postShareDynamic(int type, int tag) {
        return Utils.toObjectArray("Dynamics.ShareDynamic", type, tag);
    }

    public static Object[] postTempleClick(int type) {
        return Utils.toObjectArray("Temple.TempleClick", type);
    }

    /**
     * Sends User.UserEnterLog.
     */
    public static Object[] postUserEnterInfo(String userId) {
        return Utils.toObjectArray("User.UserEnterLog", userId);
    }

    /**
     * User.SignInEveryday with no values.
     */
    public static Object[] postUserSign() {
        return Utils.toObjectArray("User.SignInEveryday");
    }

    /**
     * Reads attachments[0] through attachments[8] while evaluating the arguments, so a null array
     * throws NullPointerException and one with fewer than nine elements throws
     * ArrayIndexOutOfBoundsException before Utils.toObjectArray runs. Elements past index 8 are
     * not read. Each element goes through Utils.nullToEmpty. lng and lat become Strings via
     * String.valueOf(double): 116.397 gives "116.397", but 0.0005 gives "5.0E-4", because
     * magnitudes below 10^-3 switch to scientific notation.
     */
    public static Object[] publishDynamic(int type, String userId, String name, double lng, double lat, String level, String[] attachments, String value, int tag, String token, int id) {
        return Utils.toObjectArray("Dynamics.PostDynamicV2", type, userId, name, String.valueOf(lng), String.valueOf(lat), level, Utils.nullToEmpty(attachments[0]), Utils.nullToEmpty(attachments[1]), Utils.nullToEmpty(attachments[2]), Utils.nullToEmpty(attachments[3]), Utils.nullToEmpty(attachments[4]), Utils.nullToEmpty(attachments[5]), Utils.nullToEmpty(attachments[6]), Utils.nullToEmpty(attachments[7]), Utils.nullToEmpty(attachments[8]), value, tag, token, id);
    }

    /**
     * Has the same nine-attachment requirement and String.valueOf conversion of lng and lat as
     * publishDynamic, but starts with name and ends with three ints (type, tag, id). It sends
     * Dynamics.PostDynamicByShareV2.
     */
    public static Object[] publishDynamicByShare(String name, double lng, double lat, String level, String[] attachments, int type, int tag, int id) {
        return Utils.toObjectArray("Dynamics.PostDynamicByShareV2", name, String.valueOf(lng), String.valueOf(lat), level, Utils.nullToEmpty(attachments[0]), Utils.nullToEmpty(attachments[1]), Utils.nullToEmpty(attachments[2]), Utils.nullToEmpty(attachments[3]), Utils.nullToEmpty(attachments[4]), Utils.nullToEmpty(attachments[5]), Utils.nullToEmpty(attachments[6]), Utils.nullToEmpty(attachments[7]), Utils.nullToEmpty(attachments[8]), type, tag, id);
    }

    /**
     * Two ints to Sound.RndSoundList. lightRankList sends the same operation with three.
     */
    public static Object[] randomSoundList(int type, int id) {
        return Utils.toObjectArray("Sound.RndSoundList", type, id);
    }

    public static Object[] reExam() {
        return Utils.toObjectArray("Exam.ReExam");
    }

    /**
     * Two Strings, the second named token, to Temple.ListTempleNearby.
     */
    public static Object[] requestTempleList(String userId, String token) {
        return Utils.toObjectArray("Temple.ListTempleNearby", userId, token);
    }

    /**
     * The search methods here share the layout (String, int, int) and differ in module: Group,
     * Book, News, Temple and Dynamics.
     */
    public static Object[] searchAllGroups(String userId, int type, int id) {
        return Utils.toObjectArray("Group.SearchGroups", userId, type, id);
    }

    /**
     * An int-first layout (tag, id, userId), unlike the other searches nearby.
     */
    public static Object[] searchAllUser(int tag, int id, String userId) {
        return Utils.toObjectArray("UserRelation.SearchAllUser", tag, id, userId);
    }

    public static Object[] searchBook(String userId, int type, int id) {
        return Utils.toObjectArray("Book.Search", userId, type, id);
    }

    public static Object[] searchNews(String userId, int type, int id) {
        return Utils.toObjectArray("News.Search", userId, type, id);
    }

    public static Object[] searchTempleList(String userId, int type, int id) {
        return Utils.toObjectArray("Temple.SearchByName", userId, type, id);
    }

    public static Object[] searchThemeData(String userId, int type, int id) {
        return Utils.toObjectArray("Dynamics.SearchTopics", userId, type, id);
    }

    /**
     * String then int, under User.SendEmailCheckCode.
     */
    public static Object[] sendEmailCheckCode(String type, int id) {
        return Utils.toObjectArray("User.SendEmailCheckCode", type, id);
    }

    /**
     * Sends MyPray.SetMyPrayHall_V2, with the underscore as shown, passing four Strings and then
     * two ints.
     */
    public static Object[] setMyPrayHall(String userId, String name, String remark, String extra1, int id, int key) {
        return Utils.toObjectArray("MyPray.SetMyPrayHall_V2", userId, name, remark, extra1, id, key);
    }

    public static Object[] setMyPrayHallOrders(int type) {
        return Utils.toObjectArray("MyPray.SetMyPrayHallOrders", type);
    }

    /**
     * sheetCancelCollectionMany and sheetDeleteMany each pass a single String for the batch.
     */
    public static Object[] sheetCancelCollectionMany(String userId) {
        return Utils.toObjectArray("Sound.SoundSheetUnCollection", userId);
    }

    public static Object[] sheetDeleteMany(String userId) {
        return Utils.toObjectArray("Sound.DelSoundSheetList", userId);
    }

    /**
     * Sound.SoundListInSheet with three ints. sheetRecommandList passes two.
     */
    public static Object[] sheetMusicList(int type, int id, int key) {
        return Utils.toObjectArray("Sound.SoundListInSheet", type, id, key);
    }

    public static Object[] sheetRecommandList(int type, int id) {
        return Utils.toObjectArray("Sound.SoundSheetRecommandList", type, id);
    }

    /**
     * Same operation as UpdateSoundSheet, with a literal empty String in the third position where
     * that method passes name.
     */
    public static Object[] sheetUpdateTitle(int type, String userId) {
        return Utils.toObjectArray("Sound.UpdateSoundSheet", type, userId, "");
    }

    public static Object[] sitInMeditationList(int type, int id) {
        return Utils.toObjectArray("SitInMeditation.List", type, id);
    }

    /**
     * sitInMeditationPost sends SitInMeditation.Post with two Strings. sitInMeditationList sends
     * SitInMeditation.List with two ints.
     */
    public static Object[] sitInMeditationPost(String type, String userId) {
        return Utils.toObjectArray("SitInMeditation.Post", type, userId);
    }

    public static Object[] soundSearchHot() {
        return Utils.toObjectArray("Sound.ListSoundHotKeyWords");
    }

    /**
     * Sends Sound.ListMySoundSearch with one int.
     */
    public static Object[] soundSearchKeyword(int type) {
        return Utils.toObjectArray("Sound.ListMySoundSearch", type);
    }

    /**
     * An int, then three Strings, for Question.SuggestAdd.
     */
    public static Object[] suggestAdd(int type, String userId, String extra1, String extra2) {
        return Utils.toObjectArray("Question.SuggestAdd", type, userId, extra1, extra2);
    }

    /**
     * Sends User.AccountLogin with six values, with userId in the third slot and one int id2 in
     * the fourth. This differs from the seven-value social login layout.
     */
    public static Object[] touristLogin(String id, String extra1, String userId, int id2, String name, String extra2) {
        return Utils.toObjectArray("User.AccountLogin", id, extra1, userId, id2, name, extra2);
    }

    /**
     * User.TtLogin using the shared seven-value login layout.
     */
    public static Object[] twitterLogin(String id, String extra1, int id2, int id3, String name, String extra2, String userId) {
        return Utils.toObjectArray("User.TtLogin", id, extra1, id2, id3, name, extra2, userId);
    }

    /**
     * Two ints to Wish.UpdateCardStatus.
     */
    public static Object[] updateCardStatus(int type, int key) {
        return Utils.toObjectArray("Wish.UpdateCardStatus", type, key);
    }

    public static Object[] updateDepathRead(int type) {
        return Utils.toObjectArray("LifeRecord.UpdateRead", type);
    }

    /**
     * String, String, int, String for User.UpdateDeviceToken.
     */
    public static Object[] updateDeviceToken(String type, String userId, int key, String extra) {
        return Utils.toObjectArray("User.UpdateDeviceToken", type, userId, key, extra);
    }

    public static Object[] updateExcess(String userId) {
        return Utils.toObjectArray("ExcessLog.UpdateExcessLog", userId);
    }

    public static Object[] updateExperience(int type, String userId, int key) {
        return Utils.toObjectArray("Calendar.UpdateExperienceLog", type, userId, key);
    }

    /**
     * The V2 update passes type, userId, tag, name, extra. updateExperience passes three values.
     */
    public static Object[] updateExperienceV2(int type, String userId, int tag, String name, String extra) {
        return Utils.toObjectArray("Calendar.UpdateExperienceLogV2", type, userId, tag, name, extra);
    }

    /**
     * Sends Group.UpdateGroupInfo with four values. UpdateGroupInfo sends Qujing.UpdateGroupInfo
     * with two.
     */
    public static Object[] updateGroupName(int type, String name, String userId, String extra) {
        return Utils.toObjectArray("Group.UpdateGroupInfo", type, name, userId, extra);
    }

    /**
     * Overload of ApplyMember(String, int, int) that reaches the Book module instead of Member.
     * The compiler chooses it whenever exactly one int is passed.
     */
    public static Object[] ApplyMember(int type) {
        return Utils.toObjectArray("Book.ApplyMember", type);
    }

    /**
     * With one int this reaches the same Tribute.GetTributes operation as the no-argument
     * GetTributes and adds the int after the name.
     */
    public static Object[] GetTributes(int type) {
        return Utils.toObjectArray("Tribute.GetTributes", type);
    }

    /**
     * Two Strings choose this overload and the MyScriptureBook module. One String chooses
     * GetUnlockInfo(String) and the Wish module.
     */
    public static Object[] GetUnlockInfo(String userId, String type){
        return Utils.toObjectArray("MyScriptureBook.GetUnlockInfo", userId, type);
    }

    /**
     * Three ints choose News.ListByType. One int chooses the Banner.ListByType overload.
     */
    public static Object[] ListByType(int tag, int id, int key) {
        return Utils.toObjectArray("News.ListByType", tag, id, key);
    }

    /**
     * Two ints choose SysMessage.ListNotice. Three ints choose the MeditationNotice overload.
     */
    public static Object[] ListNotice(int tag, int id) {
        return Utils.toObjectArray("SysMessage.ListNotice", tag, id);
    }

    /**
     * This four-value form reaches ChantBuddha.PostChantBuddha with type, userId, id1, id2. The
     * two-int overload reaches Meditation.PostChantBuddha.
     */
    public static Object[] PostChantBuddha(int type, String userId, String id1, int id2) {
        return Utils.toObjectArray("ChantBuddha.PostChantBuddha", type, userId, id1, id2);
    }
}
