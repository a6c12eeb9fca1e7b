/*
 * Holds the server address and every endpoint URL as public static strings. All of them are filled
 * once in the static initializer by joining BASE_URL with a path. Callers such as ExamModel read
 * these fields when they build a request.
 */
package com.dorreza.jianzaoshi.http;

public class API {
    //是否是正式版
    public static boolean IS_RELEASE = true;
    /**
     * The fields are public and not final, so assigning BASE_URL later changes only BASE_URL; the
     * endpoint strings keep the host they were built with.
     */
    public static String BASE_URL;

    public static String SMS_CODE;//发送验证码
    public static String ADD_FEEDBACK;//提交反馈信息
    public static String COLLECT_ADD; //收藏
    public static String COLLECT_DELETE;//取消收藏

    public static String MY_COLLECT;//获取收藏数据
    public static String COLLECT_DATA; //获取收藏试题列表
    public static String CHAPTER_RANDOM;//获取试题
    public static String CORRECTION_ADD;//纠错
    public static String PRACTICE_INDEX;//获取科目列表
    public static String EXAM_SUBMIT;//提交试卷
    public static String EXAM_PAPERS_LIST;//试卷列表
    public static String EXAM_PAPERS_RECORD_LIST;//考试记录列表
    public static String EXAM_PARERS_DETAIL;//试卷详情
    public static String EXAM_ERROR_NUMBER;//错题数量
    public static String EXAM_ERROR_LIST;//错题列表
    public static String EXAM_ERROR_DEL; //错题删除
    public static String EXAM_ADD_QUESTION_COUNT;//获取试卷题量

    public static String CHAPTER_LIST;//练习章节列表
    public static String CHAPTER_ITEM_INFO;//章节试题列表
    public static String GET_TAB_LAYOUT_DATA; // 获取首页题类
    public static String GET_TAB_LAYOUT_DATA2; // 获取练习章节列表
    public static String CHAPTER_TYPE; // 获取章节顶部数据
    public static String GET_QUESTIONS_LIST;  // 获取模拟考卷
    public static String GET_MOCK_INFO;  // 获取模拟考卷详情
    public static String MOBILE_LOGIN;  // 短信登录
    public static String ARTICLE_2; // 获取考试技巧列表
    public static String ARTICLE_2_INFO; // 获取考试技巧详情
    public static String INDEX_2; // 获取首页数据
    public static String USER; //获取个人信息
    public static String CANCELLATION; //注销登录
    public static String GET_IMAGE_CODE;

    public static String UMENG_LOGIN; // 友盟登录获取access_token
    public static String PIC_LIST; // 图片列表

    static {
        // Every constant below joins this value when the class loads, so a different host is set
        // beforehand with the system property jz.base.url (for example the exam server stand-in).
        BASE_URL = System.getProperty("jz.base.url", "https://edu-api.example");
        // Paths under /api and paths under /exapi sit side by side on the same host, so check
        // which prefix an endpoint uses before moving it.
        SMS_CODE = BASE_URL + "/api/sms/send";
        ADD_FEEDBACK = BASE_URL + "/api/user_feedback/add";
        COLLECT_ADD = BASE_URL + "/api/ex_collect/add";
        COLLECT_DELETE = BASE_URL + "/api/ex_collect/del";
        MY_COLLECT = BASE_URL + "/api/ex_collect/qtype_num";
        COLLECT_DATA = BASE_URL + "/api/ex_collect";
        //普通练习
        CHAPTER_RANDOM = BASE_URL + "/api/ex_study/random";
        CORRECTION_ADD = BASE_URL + "/api/ex_study/correction_add";

        PRACTICE_INDEX = BASE_URL + "/api/ex/index";
        EXAM_SUBMIT = BASE_URL + "/api/papers_record/submit";
        EXAM_PAPERS_LIST = BASE_URL + "/api/papers_record/papers_list";//试卷列表
        EXAM_PAPERS_RECORD_LIST = BASE_URL + "/api/papers_record/record_list";//考试记录列表
        EXAM_PARERS_DETAIL = BASE_URL + "/api/papers_record/detail";
        EXAM_ERROR_NUMBER = BASE_URL + "/api/ex_wrongnote/qtype_num";
        EXAM_ERROR_LIST = BASE_URL + "/api/ex_wrongnote";
        EXAM_ERROR_DEL = BASE_URL + "/api/ex_wrongnote/del";
        EXAM_ADD_QUESTION_COUNT = BASE_URL + "/api/ex/add_question_count";
        CHAPTER_LIST = BASE_URL + "/exapi/ex/chapter_list";
        CHAPTER_ITEM_INFO = BASE_URL + "/exapi/ex_study/chapter_question_list";
        GET_TAB_LAYOUT_DATA = BASE_URL + "/api/ex/get_chapcate_list";
        GET_TAB_LAYOUT_DATA2 = BASE_URL + "/exapi/ex/chapter_category_list";
        // Resolves to the same path as GET_TAB_LAYOUT_DATA.
        CHAPTER_TYPE = BASE_URL + "/api/ex/get_chapcate_list";
        GET_QUESTIONS_LIST = BASE_URL + "/exapi/ex_papers/index";
        GET_MOCK_INFO = BASE_URL + "/exapi/ex_papers/detail";
        MOBILE_LOGIN = BASE_URL + "/api/user/mobilelogin";
        ARTICLE_2 = BASE_URL + "/exapi/article/index_v1";
        ARTICLE_2_INFO = BASE_URL + "/api/article/detail";
        INDEX_2 = BASE_URL + "/exapi/index";

        USER = BASE_URL + "/api/user/center";
        CANCELLATION = BASE_URL + "/api/user/logoff";
        // Ends with an open nonce_str= parameter, so the caller must append the value before
        // requesting.
        GET_IMAGE_CODE = BASE_URL + "/api/verification_code/verification?nonce_str=";
        UMENG_LOGIN = BASE_URL + "/api/user/umeng_login";
        PIC_LIST = BASE_URL + "/api/pic";

    }
}
