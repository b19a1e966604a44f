/*
 * Reads and loads a contactless IC card over IsoDep using ISO 7816 commands and EMV-style terminal
 * steps. readCard tries the reader subclasses in order, and each one fills an NfcCard with
 * balance, card info and transaction log. writeCard selects the application, then runs GPO, record
 * reading, restriction checks, risk management and the first GENERATE AC, followed by online
 * authorization and the second AC. A failed load is saved as a pending reversal entry, and
 * writeCardCZ replays the card steps to obtain a new ARQC and send the reversal. All state lives
 * in static fields here and in the ICardPara, NfcCmdPara and JniPlugin stores, so each session
 * resets them first and every later step reads what earlier steps stored.
 */
package com.welmenix.bocop.container.nfc.reader.pboc;

import android.content.Context;
import android.nfc.tech.IsoDep;

import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.nfc.JniPlugin;
import com.welmenix.bocop.container.nfc.NfcNet;
import com.welmenix.bocop.container.nfc.activity.NfcChongZhengLstActivity;
import com.welmenix.bocop.container.nfc.bean.AFLFmt;
import com.welmenix.bocop.container.nfc.bean.NfcAIDListResponse;
import com.welmenix.bocop.container.nfc.bean.NfcAccountEarmarkingCriteria;
import com.welmenix.bocop.container.nfc.bean.NfcAccountEarmarkingResponse;
import com.welmenix.bocop.container.nfc.bean.NfcAccountReversalCriteria;
import com.welmenix.bocop.container.nfc.bean.NfcAccountReversalResponse;
import com.welmenix.bocop.container.nfc.bean.NfcCard;
import com.welmenix.bocop.container.nfc.bean.NfcCardChongZhengList;
import com.welmenix.bocop.container.nfc.bean.NfcCardChongZhengPara;
import com.welmenix.bocop.container.nfc.bean.NfcCardProperty;
import com.welmenix.bocop.container.nfc.bean.NfcReplAddCorrCriteria;
import com.welmenix.bocop.container.nfc.bean.NfcReplAddCorrInfo;
import com.welmenix.bocop.container.nfc.bean.NfcReplAddCriteria;
import com.welmenix.bocop.container.nfc.bean.NfcReplAddInfo;
import com.welmenix.bocop.container.nfc.bean.NfcReplCorrCriteria;
import com.welmenix.bocop.container.nfc.bean.NfcReplCorrInfo;
import com.welmenix.bocop.container.nfc.bean.NfcReplCriteria;
import com.welmenix.bocop.container.nfc.bean.NfcReplInfo;
import com.welmenix.bocop.container.nfc.bean.NfcResolvedCAPDU;
import com.welmenix.bocop.container.nfc.cmd.NfcBocopServerPara;
import com.welmenix.bocop.container.nfc.cmd.NfcCardCZManager;
import com.welmenix.bocop.container.nfc.cmd.NfcCmdGenUtil;
import com.welmenix.bocop.container.nfc.cmd.NfcCmdPara;
import com.welmenix.bocop.container.nfc.common.ICardPara;
import com.welmenix.bocop.container.nfc.nfc.SPEC;
import com.welmenix.bocop.container.nfc.nfc.StdTag;
import com.welmenix.bocop.container.nfc.tech.NfcIso7816.IsoResponse;
import com.welmenix.bocop.container.nfc.utils.Conver;
import com.welmenix.bocop.container.nfc.utils.NfcHttpManager;
import com.welmenix.bocop.container.nfc.utils.NfcUtil;
import com.bocop.gopushlibrary.utils.DateFormatUtil;
import com.dratania.ofa.log.Logger;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Base for the readers tried by the static readCard; a subclass must supply getApplicationId and
 * may override getMainApplicationId, getCurrency or any parse step used by the instance readCard.
 */
public abstract class NfcStandardPboc {


    /**
     * 读取卡片时依次使用的读取器
     */
    private static Class<?>[] readers = {
            NfcQuickpass.class,
            PbocFallbackReader.class,
            PbocTypeCReader.class,
            PbocTypeBReader.class,
            PbocTypeKReader.class
    };

    /**
     * 是否冲正成功
     */
    private static boolean CZResult = false;
    /**
     * 冲正时是否获得了ARQC
     */
    private static boolean hasGotARQCForCZ = false;

    /** 是否有银行接口错误报文报错的标记 */
    private static boolean isCardError = false;

    /** 银行接口返回的错误信息 */
    private static String cardError = "";

    /** 当前用户的USERID */
    private static String usrid = "";

    /**
     * Result of an instance readCard; RESETANDGONEXT makes the static loop call resetTag before
     * the next reader reads, and GONEXT lets the next reader read without a reset.
     */
    protected enum HINT {
        //一个读取器运行结束后的动作
        STOP, // 停止，不再读取
        GONEXT,     // 下一个
        RESETANDGONEXT,  // 复位并下一个
    }


    public static final String TAG = NfcStandardPboc.class.getSimpleName();

    /**
     * 概述：遍历可用的7816标准接口读取器读取卡
     *
     * @param nfctag
     * @param card   读取的结果存放的位置
     * @throws IOException
     */
    public static void readCard(IsoDep nfctag, NfcCard card) throws IOException, IllegalAccessException, InstantiationException {

        // One StdTag wraps the IsoDep and its connection is shared by every reader in the loop.
        StdTag tag = new StdTag(nfctag);
        tag.connect();
        // Starting with RESETANDGONEXT makes the first reader reset the card through resetTag
        // before reading.
        HINT action = HINT.RESETANDGONEXT;
        for (Class<?> c : readers) {

            NfcStandardPboc pboc = (NfcStandardPboc) c.newInstance();
            // RESETANDGONEXT falls through into GONEXT when resetTag succeeds. When the reset
            // fails, break skips the read and action stays RESETANDGONEXT, so the next reader also
            // resets first. For example, if the first reader resets and reads but returns GONEXT,
            // the second reader reads without a reset.
            switch (action) {
                case RESETANDGONEXT:
                    if (!pboc.resetTag(tag))
                        break;
                case GONEXT:
                    action = pboc.readCard(tag, card);
                    break;
            }
            // Only STOP ends the scan early; otherwise every class in readers gets a turn.
            if (action == HINT.STOP)
                break;
        }
        tag.close();
    }

    /**
     * 概述：写卡（圈存）
     *
     * @param nfctag
     * @param card   读取的结果存放的位置
     */
    public static void writeCard(Context context, IsoDep nfctag, NfcCard card, int type) {
        StdTag tag = null;
        // The command store, the native parameter store, ICardPara and the bank-error flags are
        // all reset. Without this, GPO and AC data left over from an earlier session would feed
        // into the commands built below. type chooses the request built in
        // authorizationARQCRequest and is stored by saveCZpara.
        NfcCmdPara.getInstance().clearCmdPara(type);
        JniPlugin.jniCmdParaResetPara();
        ICardPara.initICardPara(type);
        isCardError = false;
        cardError = "";
        // 获取当前用户的USERID
        usrid = SessionStore.getCurrentEasyPayUserId(context);
        try {
            // 通过PSE选择应用
            if (!selectByPSE(nfctag)) {
                card.setProperty(SPEC.PROP.EXCEPTION , "CARD_QC_FAILURE");
                return;
            }

            tag = new StdTag(nfctag);
            tag.connect();

            Logger.d("STEP1：发送应用选择指令，使用终端AID列表，选择应用，获取GPO命令参数");
            // Every failure up to and including the first GENERATE AC ends with an exception code
            // and a closed tag but no reversal entry, because no bank request has been sent yet.
            if (!appSelection(tag, ICardPara.bocopSelectAID)){
                card.setProperty(SPEC.PROP.EXCEPTION, ("CARD_QC_FAILURE"));

                try {
                    tag.close();
                } catch (IOException e) {
                    Logger.i("writeCard--->tag关闭失败！" + e.getMessage());
                }
                return;
            }

            /* 增加卡号判断 */
            Logger.d("增加卡号判断，判断是否是读取卡");
            // The card must pass isCardCompare, otherwise the load stops with CARD_NO_COMPARE.
            if (!NfcCmdGenUtil.isCardCompare()) {
                card.setProperty(SPEC.PROP.EXCEPTION, ("CARD_NO_COMPARE"));

                try {
                    tag.close();
                } catch (IOException e) {
                    Logger.i("writeCard--->tag关闭失败！" + e.getMessage());
                }
                return;
            }

            Logger.d("增加卡号判断，判断是否是需要冲正的卡");
            // Here the test is the other way round: a card that isCardCZCompare matches is refused
            // with CARD_NO_TRACE.
            if (NfcCmdGenUtil.isCardCZCompare()) {
                card.setProperty(SPEC.PROP.EXCEPTION, "CARD_NO_TRACE");

                try {
                    tag.close();
                } catch (IOException e) {
                    Logger.i("writeCard--->tag关闭失败！" + e.getMessage());
                }
                return;
            }

            Logger.d("STEP2：发送应用初始化化指令，获取read record命令参数");
            // GPO zeroes TVR and TSI and parses the processing options into the native store,
            // which readAPPRecord then reads its record list from.
            if (!GPO(tag)) {
                card.setProperty(SPEC.PROP.EXCEPTION, ("CARD_QC_FAILURE"));

                try {
                    tag.close();
                } catch (IOException e) {
                    Logger.i("writeCard--->tag关闭失败！" + e.getMessage());
                }
                return;
            }

            Logger.d("STEP3：遍历发送readRecord指令，获取第一次AC命令参数");
            if (!readAPPRecord(tag)) {
                card.setProperty(SPEC.PROP.EXCEPTION, ("CARD_QC_FAILURE"));

                try {
                    tag.close();
                } catch (IOException e) {
                    Logger.i("writeCard--->tag关闭失败！" + e.getMessage());
                }
                return;
            }

            Logger.d("STEP4：脱机数据认证");
            // Only logged: a failed offline data authentication does not stop the load.
            if (!JniPlugin.getDataOauth(ICardPara.posPara)) {
                Logger.d("get data oauth false");
            }

            Logger.d("STEP5：处理限制");
            // processRestrictions and riskManagement only OR bits into TVR and never abort;
            // actionAnalysis later compares those bits with the denial codes.
            processRestrictions();

            Logger.d("STEP7：终端风险管理");
            // false makes risk management use ICardPara.moneyCash rather than the amount taken
            // from the reversal list.
            riskManagement(tag, false);

            Logger.d("STEP8： 终端行为分析");
            // actionAnalysis sends the first GENERATE AC, and onlineProcessing, transFinishing and
            // identifyCZ read its parsed result.
            if (!actionAnalysis(tag)) {

                card.setProperty(SPEC.PROP.EXCEPTION,
                        ("CARD_QC_FAILURE") );

                try {
                    tag.close();
                } catch (IOException e) {
                    Logger.i("writeCard--->tag关闭失败！" + e.getMessage());
                }
                return;
            }
        } catch (Exception e) {
            // An exception in the card steps before the online request is reported as a plain load
            // failure without saving a reversal entry, unlike the catch after the online step.
            Logger.d("WriteCard--->圈存失败，无需冲正！" + e.getMessage());
            card.setProperty(SPEC.PROP.EXCEPTION, "CARD_QC_FAILURE");
            return;
        }

        try {
            Logger.d("STEP9：联机处理");
            // onlineProcessing sends the authorization request only when the first AC returned an
            // ARQC; isCardError, which checkResponseError sets, is read right after
            // transFinishing.
            onlineProcessing(context, tag, type);

            Logger.d("STEP10：交易结束");
            transFinishing(tag);

            // A bank-reported error counts as a refused load: the message goes to the card as
            // ICCDERROR and no reversal is recorded.
            if (isCardError) {
                Logger.i("failure--->isCardError:" + cardError);
                card.setProperty(SPEC.PROP.ICCDERROR, cardError);

                try {
                    tag.close();
                } catch (IOException e) {
                    Logger.i("writeCard--->tag关闭失败！" + e.getMessage());
                }
            } else {
                Logger.d("比较电子钱包余额增量是否等于圈存金额，如果不等，发起冲正");
                // identifyCZ is checked first, so the balance increase is compared only when no
                // reversal is indicated. On success the card is re-read: the tag is closed and
                // readCard opens a new StdTag on the same IsoDep. Any exception from the re-read
                // falls into the catch below and saves a reversal entry.
                if (!identifyCZ() && NfcCmdGenUtil.compareCardBalanceInc(tag)) {
                    // 此处针对成功补充对卡信息进行重读操作
                    Logger.d("重新读卡，此过程中如果出现异常，暂判定为圈存失败需要冲正，可改进");
                    tag.close();
                    readCard(nfctag, card);


                } else {

                    Logger.i("failure--->identifyCZ() || CmdGenUtil.compareCardBalance");
                    // The load went online but is not confirmed, so a reversal entry with this
                    // session's card data and trace number is stored.
                    card.setProperty(SPEC.PROP.EXCEPTION , "CARD_CHONGZHENG");
                    // 非银行接口提示错误所致的圈存失败
                    saveCZpara(type);
                    try {
                        tag.close();
                    } catch (IOException e) {
                        Logger.i("writeCard--->tag关闭失败！" + e.getMessage());
                    }
                }
            }

        } catch (Exception e) {
            // An exception after the online step has started is treated as a load that needs
            // reversal, so saveCZpara stores an entry.
            Logger.i("writeCard--->圈存失败，需要冲正！" + e.getMessage());
            card.setProperty(SPEC.PROP.EXCEPTION, "CARD_CHONGZHENG");
            // 无法完成写卡过程所致的圈存失败
            saveCZpara(type);
            try {
                tag.close();
            } catch (IOException e1) {
                Logger.i("writeCard--->tag关闭失败！" + e1.getMessage());

            }
        }
    }

    /**
     * 银行接口提示错误导致的圈存失败，进行冲正时需要执行写卡操作
     */
    public static void writeCardCZ(Context context, IsoDep nfctag, NfcCard card, int type) {
        StdTag tag = null;
        // Resets the same stores as writeCard plus CZResult and hasGotARQCForCZ; the bank-error
        // flags are not touched here.
        NfcCmdPara.getInstance().clearCmdPara(type);
        JniPlugin.jniCmdParaResetPara();
        ICardPara.initICardPara(type);
        hasGotARQCForCZ = false;
        CZResult = false;
        // 获取当前用户的USERID
        usrid = SessionStore.getCurrentEasyPayUserId(context);

        try {
            // Failures in this first block return before the finally of the second block, so they
            // report CARD_CZ_FAILURE_NO_ARQC and leave the stored reversal list unchanged.
            if (!selectByPSE(nfctag)) {
                card.setProperty(SPEC.PROP.EXCEPTION,
                        ("CARD_CZ_FAILURE_NO_ARQC"));
                return;
            }
            tag = new StdTag(nfctag);
            tag.connect();

            if (!appSelection(tag, ICardPara.bocopSelectAID)) {
                card.setProperty(SPEC.PROP.EXCEPTION,
                        ("CARD_CZ_FAILURE_NO_ARQC"));
                tag.close();
                return;
            }

            /* 增加卡号判断 */

            /* 根据是否从冲正列表发起进行判断 */
            if (!ICardPara.CZFromCZlst) {
                // A reversal started from the reversal list checks the card with
                // isCardCompareFromCZlst instead, and has its own exception code.
                if (!NfcCmdGenUtil.isCardCompare()) {
                    card.setProperty(SPEC.PROP.EXCEPTION,
                            ("CARD_CZ_NO_COMPARE"));
                    tag.close();
                    return;
                }
            } else {
                if (!NfcCmdGenUtil.isCardCompareFromCZlst()) {
                    card.setProperty(SPEC.PROP.EXCEPTION,
                            ("CARD_CZ_NO_COMPARE_CZLST"));
                    tag.close();
                    return;
                }
            }

            if (!GPO(tag)) {
                card.setProperty(SPEC.PROP.EXCEPTION,
                        ("CARD_CZ_FAILURE_NO_ARQC"));
                tag.close();
                return;
            }
        } catch (Exception e1) {
            card.setProperty(SPEC.PROP.EXCEPTION,
                    ("CARD_CZ_FAILURE_NO_ARQC"));

            try {
                if (tag != null) {
                    tag.close();
                }
            } catch (IOException e) {
                Logger.i("writeCardCZ--->tag关闭失败！" + e1.getMessage());
            }

            return;
        }
        // Every exit from this block runs the finally below, which sets the final exception code
        // whenever CZResult is still false, replacing any code set on an early return.
        try {
            if (!readAPPRecord(tag)) {
                // The stored entry that matches this card is flagged as wrong ATC, which keeps the
                // updaters from matching it again.
                updateCZparaATC();
                card.setProperty(
                        SPEC.PROP.EXCEPTION, ("CARD_CZ_FAILURE_WRONG_ATC"));
                tag.close();
                return;
            }
            if (!JniPlugin.getDataOauth(ICardPara.posPara)) {
                Logger.d("get data oauth false");
            }
            processRestrictions();
            // CZFromCZlst chooses whether risk management uses the amount from the reversal list.
            riskManagement(tag, ICardPara.CZFromCZlst);
            // isCardCompareATC is checked after riskManagement, which is the step that fetched the
            // ATC from the card.
            if (!NfcCmdGenUtil.isCardCompareATC()) {
                updateCZparaATC();
                Logger.i("failure cz--->isCardCompareATC failure");
                card.setProperty(SPEC.PROP.EXCEPTION,
                        ("CARD_CZ_FAILURE_WRONG_ATC"));
                tag.close();
                return;
            }

            if (!actionAnalysis(tag)) {
                updateCZparaATC();
                card.setProperty(
                        SPEC.PROP.EXCEPTION, ("CARD_CZ_FAILURE_WRONG_ATC"));
                tag.close();
                return;
            }
            // The card is closed and re-read before the reversal request; onlineProcessingCZ takes
            // no tag because it only talks to the server.
            tag.close();
            readCard(nfctag, card);
            onlineProcessingCZ(context, type, ICardPara.CZFromCZlst);

        } catch (Exception e) {
            Logger.i("failure cz--->" + e);
            try {
                tag.close();
            } catch (IOException e1) {
                Logger.i("writeCardCZ--->tag关闭失败！" + e.getMessage());

            }
        } finally {
            // Without a confirmed reversal, two outcomes are possible. If an ARQC was generated
            // and the request started, the entry gets the new ARQC through updateCZparaARQC and
            // CARD_CZ_FAILURE_GOT_ARQC. Otherwise it is flagged with a wrong ATC. For example, if
            // onlineProcessingCZ sets hasGotARQCForCZ and the request then throws, the result is
            // GOT_ARQC.
            if (!CZResult) {
                Logger.i("failure cz--->hasGotARQCForCZ：" + hasGotARQCForCZ
                        + " CZResult：" + CZResult);
                if (hasGotARQCForCZ) {
                    updateCZparaARQC();
                    card.setProperty(
                            SPEC.PROP.EXCEPTION, ("CARD_CZ_FAILURE_GOT_ARQC"));
                } else {
                    updateCZparaATC();
                    card.setProperty(
                            SPEC.PROP.EXCEPTION, ("CARD_CZ_FAILURE_WRONG_ATC"));
                }
            }
        }
    }

    /**
     * NFC读卡：PSE选择
     *
     * @param nfctag
     * @return
     * @throws IOException
     */
    public static boolean selectByPSE(IsoDep nfctag) throws IOException {

        boolean result = true;
        Logger.d("PSE--->");
        // This method uses its own StdTag, which is closed before every return, either here or
        // inside selectByAidList.
        StdTag tag = new StdTag(nfctag);

        tag.connect();
        IsoResponse osResponse = sendSelectPSE(tag);
        Logger.d("PSE resp--->" + osResponse);
        // There are three outcomes: an OK reply is parsed, an isEndSelect status stops with false,
        // and any other status falls back to the server AID list.
        if (osResponse.isOkey()) { // 选择PSE成功
            NfcCmdGenUtil.parsePSESelectResponse(osResponse);
            // parsePSESelectResponse stores the SFI in NfcCmdPara; when it is blank there is no
            // directory to read, so the AID list is used instead.
            if (TextHelper.isBlank(NfcCmdPara.getInstance().getCardSfi())) {
                result = selectByAidList(nfctag, tag);

            } else {
                // Reads records 1, 2, … of the stored SFI until readRecordResult reports the end,
                // parsing every record before that. For example, if records 1 and 2 return data
                // and record 3 is the end, two records are parsed and the loop stops.
                boolean endSelect = false;
                int times = 1;
                IsoResponse appResponse;
                do {
                    appResponse = tag.readRecord(
                            Integer.parseInt(NfcCmdPara.getInstance()
                                    .getCardSfi()), times);
                    Logger.d("PSE readRecord--->" + appResponse);
                    endSelect = readRecordResult(appResponse);
                    if (!endSelect) {
                        NfcCmdGenUtil.parsePSEReadRecord(appResponse);
                    }
                    ++times;

                } while (!endSelect);
                // selectAid decides among the candidates gathered from the directory records.
                if (!NfcCmdGenUtil.selectAid()) {
                    Logger.d("selectByPSE--->AID select error" + appResponse);
                    tag.close();
                    return false;
                } else {
                    tag.close();
                    return true;
                }
            }

        } else if (osResponse.isEndSelect()) {
            Logger.d("selectByPSE--->PSE select error" + osResponse);
            tag.close();
            return false;

        } else {
            result = selectByAidList(nfctag, tag);

        }

        if (!result) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * NFC读卡：AID选择
     *
     * @param nfctag
     * @return
     * @throws IOException
     */
    private static boolean selectByAidList(IsoDep nfctag, StdTag tag)
            throws IOException {

        boolean result = false;
        Logger.d("AID list--->");
        // Resets NfcCmdPara through its no-argument clearCmdPara before probing the list.
        NfcCmdPara.getInstance().clearCmdPara();
        if (tag != null) {
            // The AID list comes from the server parameters; a null list ends the selection with
            // false.
            List<NfcAIDListResponse> aidList = NfcBocopServerPara.getInstance()
                    .getAidList();
            if (aidList == null) {

                Logger.d("selectByAidList--->aid list error" + aidList);
                tag.close();
                return result;
            }
            // Each AID is selected in turn: OK replies are parsed and kept as candidates, other
            // non-OK replies are skipped, and an isEndSelect status aborts the whole selection
            // with false.
            for (int i = 0; i < aidList.size(); i++) {
                IsoResponse osResponse = sendSelectByAID(tag, aidList.get(i)
                        .getAidCode());
                if (osResponse.isAIDSelectOkey()) {
                    NfcCmdGenUtil.parseAIDSelectResponse(osResponse);
                } else if (osResponse.isEndSelect()) {
                    Logger.d("selectByAidList--->card lock error"
                            + osResponse);
                    tag.close();
                    return result;
                }
            }
        }
        // selectAid picks among the parsed candidates; the tag is closed on both branches.
        if (NfcCmdGenUtil.selectAid()) {
            result = true;
            tag.close();
        } else {
            Logger.d("selectByAidList--->AID select error");
            tag.close();
        }
        return result;
    }

    /**
     * 通过选择PSE复位卡片
     *
     * @param tag
     * @return
     */
    protected boolean resetTag(StdTag tag) {
        // Selecting DFN_PSE again returns the card to a known state; only an OK reply counts as a
        // reset.
        return tag.selectByName(DFN_PSE).isOkey();
    }

    /**
     * Default file selected by the instance readCard through getMainApplicationId.
     */
    protected static final byte[] DFI_MF = {(byte) 0x3f, 0x00};
    protected static final byte[] DFI_EP = {(byte) 0x10, 0x01};
    /**
     * Name selected by resetTag and sendSelectPSE.
     */
    protected static final byte[] DFN_PSE = {(byte) 0x31, (byte) 0x50, (byte) 0x41,
            (byte) 0x59, (byte) 0x2e, (byte) 0x53, (byte) 0x59, (byte) 0x53,
            (byte) 0x2e, (byte) 0x44, (byte) 0x44, (byte) 0x46, (byte) 0x30,
            (byte) 0x31};

    protected static final byte[] DFN_AID = {(byte) 0xA0, (byte) 0x00, (byte) 0x00,
            (byte) 0x03, (byte) 0x33, (byte) 0x01, (byte) 0x01};

    protected static final byte[] DFN_PXX = {(byte) 0x50};

    /**
     * MAX_LOG caps how many log records readLog24 reads one by one and sizes the list in
     * parseLog24; SFI_LOG is the default log file passed to readLog24.
     */
    protected static int MAX_LOG = 10;
    protected static int SFI_LOG = 24;
    /**
     * File read with readBinary in the instance readCard and parsed by parseInfo21.
     */
    protected static final int SFI_EXTRA = 21;

    /**
     * A true result ends the directory record loop in selectByPSE.
     */
    protected static boolean readRecordResult(IsoResponse resp) {

        return resp.isRecorderEnd(resp);

    }

    protected static IsoResponse sendSelectPSE(StdTag tag) {
        return tag.selectByName(DFN_PSE);
    }

    protected static IsoResponse sendSelectByAID(StdTag tag, String aidCode) {
        // The AID arrives as a hex string and is turned into bytes, two characters per byte,
        // before SELECT.
        return tag.selectByName(Conver.HexToBin(aidCode));
    }

    private static IsoResponse sendGPOCmd(StdTag tag) {
        // The GPO command data comes from the native store, where GPO builds it with
        // jniGenGPOCmdNoTagTmp just before this send.
        return tag.getProcessingOptions(JniPlugin.jniCmdParaGetCmdGPO());
    }

    private static IsoResponse sendReadRecordCmd(StdTag tag, int sfi,
                                                 int recordNum) {
        return tag.readRecordBoc(sfi, recordNum);
    }

    private static IsoResponse sendExtAuth(StdTag tag) {

        // Sends the ARPC held in the native store after authorization; onlineProcessing calls this
        // only when that ARPC is non-empty.
        return tag.extAuth(JniPlugin.jniCmdParaGetArpc());
    }

    /**
     * Transaction-type values at offset 9 of a log entry that parseLog24 shows with a minus sign.
     */
    protected static final byte TRANS_CSU = 0x06;
    protected static final byte TRANS_CSU_CPX = 0x09;

    protected byte[] getMainApplicationId() {
        return DFI_MF;
    }

    protected SPEC.CUR getCurrency() {
        return SPEC.CUR.CNY;
    }

    /**
     * If the main file cannot be selected, GONEXT lets the next reader try without a reset.
     * Otherwise every card read is done first, then the parse steps fill one NfcCardProperty, and
     * STOP ends the reader scan.
     */
    protected HINT readCard(StdTag tag, NfcCard card) {

        HINT action = HINT.STOP;
        if (!tag.selectByName(getMainApplicationId()).isOkey())
            action = HINT.GONEXT;
        else {

            IsoResponse info21 = tag.readBinary(SFI_EXTRA);
            IsoResponse balance = tag.getBalance(true);
            ArrayList<byte[]> log24 = readLog24(tag, SFI_LOG);
            NfcCardProperty para = createApplication();
            parseBalance(para, balance);
            parseInfo21(para, info21, 4, true);
            parseLog24(para, log24);
            configApplication(para);

            card.addCardPara(para);
        }
        return action;
    }

    /**
     * Reads the first four bytes as an int. Values outside ±100000 have Integer.MIN_VALUE
     * subtracted, which flips the top bit: raw 0x80000064 (-2147483548) becomes 100. The result is
     * divided by 100, so 100 is stored as 1.0. A reply that is not OK, or shorter than four bytes,
     * leaves BALANCE unset.
     */
    protected void parseBalance(NfcCardProperty para, IsoResponse balance) {
        int premoney;
        if (balance.isOkey() && balance.size() >= 4) {
            premoney = NfcUtil.toInt(balance.getBytes(), 0, 4);
            if (premoney > 100000 || premoney < -100000) {
                premoney = premoney - Integer.MIN_VALUE;
            }
            para.setProperty(SPEC.PROP.BALANCE, (float) premoney / 100);
        }

    }

    protected void parseInfo21(NfcCardProperty para, IsoResponse info21,
                               int serialCutLeft, boolean reverse) {
        // Needs at least 30 bytes, because the serial and both date fields lie within bytes 10–27.
        if (info21.isOkey() && info21.size() >= 30) {
            final byte[] infob = info21.getBytes();
            // For a cut of 1 to 10 bytes the serial is read as an int and printed unsigned through
            // the 0xffffffffL mask, so -1 prints as 4294967295. With reverse set, as the instance
            // readCard uses (4, true), NfcUtil.toIntR reads from offset 19. Otherwise the cut
            // bytes ending at offset 19 are read. Any other cut gives bytes 10–19 as hex.
            if (serialCutLeft >= 1 && serialCutLeft <= 10) {// 截位取出序列号，序列号最长前面可能有多个0x00
                int temp = reverse ? NfcUtil.toIntR(infob, 19, serialCutLeft)
                        : NfcUtil.toInt(infob, 20 - serialCutLeft, serialCutLeft);
                para.setProperty(SPEC.PROP.SERIAL, String.format("%d", 0xffffffffL & temp));
            } else
                para.setProperty(SPEC.PROP.SERIAL, NfcUtil.toHexString(infob, 10, 10));
            // Bytes 20–23 and 24–27 are each printed as two hex digits in the pattern XXXX.XX.XX -
            // XXXX.XX.XX.
            para.setProperty(SPEC.PROP.DATE, // EXP DATE
                    String.format(
                            "%02X%02X.%02X.%02X - %02X%02X.%02X.%02X",
                            infob[20], infob[21], infob[22], infob[23],
                            infob[24], infob[25], infob[26], infob[27]));
        }
    }

    /**
     * Splits an OK reply into whole 23-byte entries and drops any trailing part. A 50-byte reply
     * gives right = 27, so entries start at 0 and 23, and the last 4 bytes are dropped. Returns
     * false when the reply is not OK or shorter than 23 bytes, which readLog24 uses to stop.
     */
    protected boolean addLog24(IsoResponse log24, ArrayList<byte[]> applog24) {
        int left, right = 0;
        boolean result = false;
        if (log24.isOkey()) {
            final byte[] logb = log24.getBytes();
            right = logb.length - 23;
            if (right >= 0) {

                left = 0;

                while (left <= right) {
                    applog24.add(Arrays.copyOfRange(logb, left, left + 23));
                    left = left + 23;
                }
                result = true; // matched
            }
        }
        return result;
    }

    /**
     * First tries one read of the whole file; if that fails, reads records 1 to MAX_LOG one at a
     * time and stops at the first that yields no entry. The parameter hides the SFI_LOG field.
     */
    protected ArrayList<byte[]> readLog24(StdTag tag, int SFI_LOG) {
        int maxLog = MAX_LOG;
        ArrayList<byte[]> log = new ArrayList<byte[]>(maxLog);
        IsoResponse log24 = tag.readRecord(SFI_LOG);
        if (log24.isOkey())
            addLog24(log24, log);
        else {
            for (int rec = 1; rec <= maxLog; rec++) {
                if (!addLog24(tag.readRecord(SFI_LOG, rec), log))
                    break;
            }
        }
        return log;
    }

    /**
     * In each 23-byte entry the amount is bytes 5–8, the type is byte 9 and the date and time are
     * bytes 16–21. Only positive amounts are kept. Each kept entry becomes "sign
     * amount;currency;XXXX.XX.XX XX:XX", for example value 1234 with type 0x06 gives "-12.34;…".
     * The two format strings differ only in %c versus %C, which print '+' and '-' the same way.
     */
    @SuppressWarnings("unchecked")
    protected void parseLog24(NfcCardProperty para, ArrayList<byte[]>... loga) {

        ArrayList<String> log = new ArrayList<String>(MAX_LOG);

        for (ArrayList<byte[]> aloga : loga) {
            if (aloga == null)
                continue;
            for (byte[] logb : aloga) {
                int value = NfcUtil.toInt(logb, 5, 4);
                if (value > 0) {
                    char sign;
                    if (logb[9] == TRANS_CSU || logb[9] == TRANS_CSU_CPX)
                        sign = '-';
                    else
                        sign = '+';
                    log.add(
                            NfcUtil.toInt(logb, 2, 3) > 0 ? String.format("%c%.2f;%s;%02X%02X.%02X.%02X %02X:%02X", sign, (float) value / 100, SPEC.CUR.CNY.toString(), logb[16], logb[17], logb[18], logb[19], logb[20], logb[21])
                                    :
                                    String.format("%C%.2f;%s;%02X%02X.%02X.%02X %02X:%02X", sign, (float) value / 100, SPEC.CUR.CNY.toString(),
                                            logb[16], logb[17], logb[18], logb[19], logb[20], logb[21]));
                }
            }
        }

        // TRANSLOG is set only when at least one entry was kept, so a card with no logged amounts
        // has no such property.
        if (!log.isEmpty()) {
            int len = log.size();
            para.setProperty(SPEC.PROP.TRANSLOG,
                    log.toArray(new String[len]));
        }
    }

    /**
     * Hook that lets a subclass return its own property object before the parse steps fill it.
     */
    protected NfcCardProperty createApplication() {
        return new NfcCardProperty();
    }

    /**
     * Stores the subclass's application id and currency after parsing, alongside the parsed
     * values.
     */
    protected void configApplication(NfcCardProperty para) {

        para.setProperty(SPEC.PROP.ID, getApplicationId());
        para.setProperty(SPEC.PROP.CURRENCY1, getCurrency());
    }


    /**
     * 应用选择
     *
     * @param tag
     * @return boolean
     */
    protected static boolean appSelection(StdTag tag, String aid) {
        // A locked application or a non-OK reply returns false without parsing. On success the
        // selection reply is parsed and getDataBeforeWrite reads card values before GPO.
        IsoResponse appResponse = sendSelectByAID(tag, aid);
        boolean result = false;
        if (!appResponse.isAppLocked()) {
            if (!appResponse.isOkey()) { // 选择应用失败

            } else { // 选择应用成功
                NfcCmdGenUtil.parseAIDSelectResponse(appResponse); // 保存重要信息
                NfcCmdGenUtil.getDataBeforeWrite(tag);
                result = true;
            }
        }
        return result;
    }

    protected static boolean GPO(StdTag tag) {
        boolean result = false;
        // 发送 gpo， 对结果进行处理
        ICardPara.TVR = "0000000000";
        ICardPara.TSI = "0000";

        JniPlugin.jniGenGPOCmdNoTagTmp();

        IsoResponse gpoResponse = sendGPOCmd(tag);
        // Success needs an OK reply that is not "conditions not satisfied"; only then is the reply
        // parsed natively.
        if (!gpoResponse.isConditionsNotSatisified() && gpoResponse.isOkey()) {
            JniPlugin.jniParseGPOResponse(gpoResponse.getBytes());
            result = true;
        }
        return result;
    }

    /**
     * Reads, for each AFL entry, records startCount to endCount of its SFI. The first sda records
     * of each entry are parsed with the flag true and the rest with false: start 1, end 3, sda 2
     * gives true, true, false. Any failed read returns false at once. A null list returns false,
     * and an empty list returns true.
     */
    private static boolean readAPPRecord(StdTag tag) {
        List<AFLFmt> lstReadRecords = (ArrayList<AFLFmt>) JniPlugin
                .jniCmdParaGetLstReadRecord();
        IsoResponse appResponse;
        if (null != lstReadRecords) {
            for (AFLFmt afl : lstReadRecords) {
                int sdaNum = afl.getSda();
                for (int i = afl.getStartCount(); i <= afl.getEndCount(); i++) {
                    appResponse = sendReadRecordCmd(tag, afl.getSfi(), i);
                    if (appResponse.isOkey()) { // read record success
                        if (sdaNum != 0) {
                            --sdaNum;
                            JniPlugin.jniParseReadRecordResponse(
                                    appResponse.getBytes(), true);

                        } else { // read record success, but no need for
                            // parsing sda

                            JniPlugin.jniParseReadRecordResponse(
                                    appResponse.getBytes(), false);
                        }

                    } else { // read record error
                        return false;
                    }
                }
            }
            return true; // read finish
        }
        return false;
    }

    protected static void processRestrictions() {
        // 检查应用版本号
        byte[] appVerReg = JniPlugin
                .jniCmdParaGetRecordByTag(ICardPara.TAG_9F08);
        boolean appVerNrm = false;
        // The version is compared as a hex string with "0030"; both are upper-case hex of equal
        // length, so string order matches numeric order. Values above it set TVR byte 1 bit 0x80,
        // and a missing tag skips the check.
        if (null != appVerReg && appVerReg.length != 0) {
            String cmp1 = NfcUtil.toHexString(appVerReg);
            String cmp2 = "0030";
            if (cmp1.compareTo(cmp2) <= 0) {
                appVerNrm = true;
            }
            if (cmp1.compareTo(cmp2) > 0) {
                appVerNrm = false;
            }
            if (!appVerNrm) {
                // 置TVR的byte-2的第1bit为1，表明收单行与IC卡的应用版本号不一致
                byte[] temp = Conver.HexToBin(ICardPara.TVR);
                temp[1] = (byte) (temp[1] | 0x80);
                ICardPara.TVR = Conver.BinToHex(temp);
                Logger.d("processRestrictions",
                        "在TVR中置“应用版本号不一致”位为1");
            }
        }

        // 检查应用使用控制
        byte[] appUsageControl = JniPlugin
                .jniCmdParaGetRecordByTag(ICardPara.TAG_9F07);
        byte[] countryCode = JniPlugin
                .jniCmdParaGetRecordByTag(ICardPara.TAG_9F57);
        // Because && binds tighter than ||, the card is flagged when a country code is present and
        // one of three cases holds. The first is a code matching ICardPara.countryCode with bit
        // 0x08 clear. The second is a different code with bit 0x04 clear. The third is bit 0x01
        // clear. For example, a matching code with byte 0x09 passes, but byte 0x08 is flagged
        // because 0x01 is clear.
        if (null != appUsageControl && appUsageControl.length != 0) {
            // 检查应用使用控制 9F07
            if (null != countryCode
                    && countryCode.length != 0
                    && (NfcUtil.toHexString(countryCode).equals(
                    ICardPara.countryCode)
                    && (appUsageControl[0] & 0x08) == 0
                    || !(NfcUtil.toHexString(countryCode).equals(
                    ICardPara.countryCode))
                    && (appUsageControl[0] & 0x04) == 0||(appUsageControl[0] & 0x01) == 0)) {
                // 置TVR的byte-2的0x10位为1，表明卡片不允许所请求的服务
                byte[] temp = Conver.HexToBin(ICardPara.TVR);
                temp[1] = (byte) (temp[1] | 0x10);
                ICardPara.TVR = Conver.BinToHex(temp);
                Logger.d("processRestrictions", "在TVR中置“卡片不允许所请求的服务”位为1");

            }
        }

        // 终端检查应用生效日期 5F25
        byte[] appFectiveDate = JniPlugin
                .jniCmdParaGetRecordByTag(ICardPara.TAG_5F25);
        // The tag bytes as hex give six digits parsed as yyMMdd into the start of that day in the
        // default time zone; a start later than now sets TVR byte 1 bit 0x20.
        if (null != appFectiveDate && appFectiveDate.length != 0) {

            SimpleDateFormat formatter = new SimpleDateFormat("yyMMdd");
            Date curDate = new Date(System.currentTimeMillis());
            String mEffectiveDate = NfcUtil.toHexString(appFectiveDate);
            Date mEffectiveDateD = null;
            try {
                mEffectiveDateD = formatter.parse(mEffectiveDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long effTime = mEffectiveDateD.getTime();
            // terminal side
            if (effTime > curDate.getTime()) {
                byte[] temp = Conver.HexToBin(ICardPara.TVR);
                temp[1] = (byte) (temp[1] | 0x20);
                ICardPara.TVR = Conver.BinToHex(temp);
                Logger.d("processRestrictions", "在TVR中置“应用尚未生效”位为1");

            }
        }
        // 终端检查应用失效日期 5F24
        byte[] appExpiryData = JniPlugin
                .jniCmdParaGetRecordByTag(ICardPara.TAG_5F24);
        // Parsed the same way; an expiry earlier than now sets TVR byte 1 bit 0x40.
        if (null != appExpiryData && appExpiryData.length != 0) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyMMdd");
            Date curDate = new Date(System.currentTimeMillis());
            Date mExpiryDateD = null;
            String mExpiryDate = NfcUtil.toHexString(appExpiryData);
            try {
                mExpiryDateD = formatter.parse(mExpiryDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long expirtyTime = mExpiryDateD.getTime();
            // terminal side
            if (expirtyTime < curDate.getTime()) {
                byte[] temp = Conver.HexToBin(ICardPara.TVR);
                temp[1] = (byte) (temp[1] | 0x40);
                ICardPara.TVR = Conver.BinToHex(temp);
                Logger.d("processRestrictions", "在TVR中置“应用已失效”位为1");
            }
        }
    }

    protected static void riskManagement(StdTag tag, boolean fromCZLst) {
        // 检查交易金额是否超过最低限额：若金额不小于所选AID的低限额，置TVR对应位为1
        NfcAIDListResponse nfcAidListResponse = NfcCmdGenUtil
                .getSelectAidList();
        // 阀值：低限额
        String limit = null;
        // The floor limit comes from the AID entry that NfcCmdGenUtil selected.
        if (nfcAidListResponse != null) {
            limit = nfcAidListResponse.getAidVal().getLow_limit();// 将低限额赋值到阀值
        }
        String amount;
        if (fromCZLst) {
            amount = ICardPara.moneyCashCZFromCZLst; // 金额
        } else {
            amount = ICardPara.moneyCash;
        }
        if (!limit.isEmpty()) {
            // The limit hex is read as an integer and compared with the amount string divided by
            // 100. For amount "5000" and a limit of 50, 50 <= 50.0 holds, so TVR byte 4 bit 0x80
            // is set.
            if (NfcUtil.toInt(Conver.HexToBin(limit)) <= Integer.parseInt(amount) / 100.0f) {// 金额超阀值
                byte[] temp = Conver.HexToBin(ICardPara.TVR);
                temp[4] = (byte) (temp[4] | 0x80);
                ICardPara.TVR = Conver.BinToHex(temp);
                Logger.d("riskManagement", "在TVR中置“交易金额>=最低限额”位为1");
            }
        }
        // 检查连续脱机交易下限
        byte[] olLowLimit = JniPlugin.jniCmdParaGetRecordByTag(ICardPara.TAG_9F14);
        // 连续脱机交易上限
        byte[] olUpperLimit = JniPlugin
                .jniCmdParaGetRecordByTag(ICardPara.TAG_9F23);
        // The offline counter check runs only when both the lower and upper offline limits were
        // read from the card.
        if (null != olLowLimit && olLowLimit.length != 0 && null != olUpperLimit && olUpperLimit.length != 0) {
            // Both counters are fetched from the card. Their difference is compared with the
            // limits: ATC 12 and last online ATC 5 give 7, so with limits 5 and 10 only bit 0x40
            // is set. Because temp is written back after each change, both bits survive when the
            // upper limit is also exceeded.
            if ((NfcCmdGenUtil.getDataATC(tag) && NfcCmdGenUtil.getDataLastOnlineATC(tag))) {
                int offlineCardTraceNum = NfcCmdPara.getInstance().getATC()
                        - NfcCmdPara.getInstance().getLastOnlineATC();

                // 脱机交易次数超限
                if (offlineCardTraceNum > NfcUtil.toInt(olLowLimit)) {
                    byte[] temp = Conver.HexToBin(ICardPara.TVR);
                    temp[3] = (byte) (temp[3] | 0x40);
                    Logger.d("riskManagement", "在TVR中置“超过连续脱机交易下限”位为1");
                    ICardPara.TVR = Conver.BinToHex(temp);
                    if (offlineCardTraceNum > NfcUtil.toInt(olUpperLimit)) {
                        temp[3] = (byte) (temp[3] | 0x20);
                        Logger.d("riskManagement", "在TVR中置“超过连续脱机交易上限”位为1");
                        ICardPara.TVR = Conver.BinToHex(temp);
                    }
                }

                // A last online ATC of 0 sets the new-card bit, TVR byte 1 bit 0x08.
                if (NfcCmdPara.getInstance().getLastOnlineATC() == 0) {// 新卡
                    byte[] temp = Conver.HexToBin(ICardPara.TVR);
                    temp[1] = (byte) (temp[1] | 0x08);
                    ICardPara.TVR = Conver.BinToHex(temp);
                    Logger.d("riskManagement", "在TVR中置“新卡”位为1");
                }
            } else {
                // 置TVR的byte-1的第6bit为1，表明IC卡的数据缺失
                byte[] temp = Conver.HexToBin(ICardPara.TVR);
                temp[0] = (byte) (temp[0] | 0x20);
                Logger.d("riskManagement", "在TVR中置“IC卡数据缺失”位为1");

                // 置TVR的byte-4的第6,7bit为1，表明超过连续脱机交易上限和下限
                temp[3] = (byte) (temp[3] | 0x60);
                Logger.d("riskManagement", "在TVR中置“超过连续脱机交易上限和下限”位为1");
                ICardPara.TVR = Conver.BinToHex(temp);
            }
        }
    }

    /**
     * Sends the first GENERATE AC. The denial codes come from the card's IAC (tag 9F0E) and the
     * AID entry's TAC, both defaulting to zeros. Any TVR byte that shares a bit with either code
     * causes denial: authCode becomes "5A31" and P1 "00". Without denial, P1 is "90" when mustCDA
     * is set and "80" otherwise. Even when denied, the AC is still sent, and an OK reply returns
     * true.
     */
    protected static boolean actionAnalysis(StdTag tag) {
        boolean result = false;
        // 根据终端行为代码对比分析结果选择交易类型

        // step1：对比分析需要的参数准备：IAC-Denial 「9F0E」
        String strInterestRefuseActionCode = "0000000000";
        byte[] gpoInterestRefuseActionCode = JniPlugin
                .jniCmdParaGetRecordByTag(ICardPara.TAG_9F0E);
        if (gpoInterestRefuseActionCode != null && gpoInterestRefuseActionCode.length != 0) {
            strInterestRefuseActionCode = NfcUtil
                    .toHexString(gpoInterestRefuseActionCode);
        }

        // 对比分析需要的参数准备：TAC-Denial
        String strTermInterestRefuseActionCode = "0000000000";
        NfcAIDListResponse nfcAidListResponse = NfcCmdGenUtil.getSelectAidList();
        if (!nfcAidListResponse.getAidVal().getTac_reject()
                .isEmpty()) {
            strTermInterestRefuseActionCode = nfcAidListResponse.getAidVal()
                    .getTac_reject();
        }

        // step2: 拒绝交易
        Logger.d("ICardPara.TVR--->" + ICardPara.TVR + "IACRefuse"
                + strInterestRefuseActionCode + "TACRefuse"
                + strTermInterestRefuseActionCode);
        boolean denied = false;
        // For example, TVR byte 4 = 0x80 and TAC byte 4 = 0x80 give a non-zero AND, so the loop
        // stops and the transaction is denied.
        for (int i = 0; i < Conver.HexToBin(ICardPara.TVR).length; i++) {

               /* step2-1:对TVR,IAC-Denial,TAC-Denial进行与操作,如果与操作任一结果不等于0
               则属于交易拒绝*/
            if ((Conver.HexToBin(ICardPara.TVR)[i] & Conver
                    .HexToBin(strInterestRefuseActionCode)[i]) != 0
                    || (Conver.HexToBin(ICardPara.TVR)[i] & Conver
                    .HexToBin(strTermInterestRefuseActionCode)[i]) != 0) {
                Logger.d("actionAnalyse",
                        "置授权相应码为Z1(0x5A,0x31)，置生成应用密文命令的P1参数为ACC");
                ICardPara.authCode = "5A31";
                NfcCmdPara.getInstance().setCmdAcP1("00"); // p1:generate ac请求参数
                denied = true;
                break;
            }
        }

        // step3： 终端行为分析
        if (denied) {
            // 保持生成应用密文命令的P1参数为AAC
        } else if (ICardPara.mustCDA) {
            Logger.d("actionAnalyse",
                    "置生成应用密文命令的P1参数为ARQC，请求复合动态数据认证应用密文生成");
            NfcCmdPara.getInstance().setCmdAcP1("90");
        } else {
            Logger.d("actionAnalyse",
                    "置生成应用密文命令的P1参数为ARQC，未明确请求复合动态数据认证应用密文生成");
            NfcCmdPara.getInstance().setCmdAcP1("80");
        }

        JniPlugin.jniGenAcCmdNoTag();
        IsoResponse genACResponse = tag.generateAc(
                Conver.HexToBin(NfcCmdPara.getInstance().getCmdAcP1())[0],
                JniPlugin.jniCmdParaGetCmdAc());

        // Only an OK reply is parsed into the native store, where onlineProcessing, transFinishing
        // and identifyCZ read it.
        if (genACResponse.isConditionsNotSatisified()) {
            Logger.i("gen ac error, card has received more than two AC comands"
                    + genACResponse);
        } else if (!genACResponse.isOkey()) {
            Logger.i("gen ac error, unknow error" + genACResponse);
        } else { // 获取应答AC成功
            // 解析应答报文
            JniPlugin.jniParseAcResponse(genACResponse.getBytes());
            result = true;

        }
        return result;
    }

    /**
     * 联机处理：第一次AC返回ARQC时发起授权请求，并执行发卡行认证
     */
    protected static boolean onlineProcessing(Context context, StdTag tag,
                                              int type) {
        // set TSI B8 b5 card risk management was performed
        byte[] temp = Conver.HexToBin(ICardPara.TSI);
        // TSI byte 0 bit 0x20 is set before the ARQC test, so it is recorded even when no request
        // follows.
        temp[0] = (byte) (temp[0] | 0x20);
        ICardPara.TSI = Conver.BinToHex(temp);
        Logger.d("onlineProcessing", "在TSI中置“卡片风险管理已执行”位为1");
        byte[] acDataTypeB8 = JniPlugin.jniCmdParaGetAcData();
        // The first clause adds nothing once the others hold: the test passes exactly when the AC
        // data is non-empty with bit 0x80 set and bit 0x40 clear. So 0x80 passes, while 0x40 and
        // 0x00 do not.
        if (((acDataTypeB8.length == 0) || (acDataTypeB8[0] & 0xc0) != 0)
                && acDataTypeB8.length != 0
                && (acDataTypeB8[0] & 0x80) != 0
                && (acDataTypeB8[0] & 0x40) == 0) { // ARQC
            // 联机处理CDA失败
            if (ICardPara.mustCDA) {
                // 表明复合动态数据认证失败
                byte[] temp2 = Conver.HexToBin(ICardPara.TVR);
                temp2[0] = (byte) (temp2[0] | 0x04);
                ICardPara.TVR = Conver.BinToHex(temp2);
                Logger.d("onlineProcessing", "在TVR中置“复合动态数据认证失败”位为1");
            } else { // 联机处理——正常发起请求授权流程
                JniPlugin.jniGenARQCCmd();
                // The authorization result is read from NfcCmdPara right after this call, together
                // with the ARPC and AIP from the native store.
                authorizationARQCRequest(context, type);
                byte[] AIP = JniPlugin.jniCmdParaGetAip();
                byte[] ARPC = JniPlugin.jniCmdParaGetArpc();

                // 授权成功且AIP支持发卡行认证时执行发卡行认证
                if (NfcCmdPara.getInstance().getAuthARQCRequestResult()
                        && ARPC.length != 0 && !ICardPara.authCode.isEmpty()
                        && AIP.length != 0 && (AIP[0] & 0x04) != 0) {

                    IsoResponse extAuthResponse = sendExtAuth(tag);

                    Logger.i("onlineProcessing", "rsp extAuth--->"
                            + extAuthResponse.toString());
                    // set TSI B8 b4 issuer authentication was
                    // performed
                    temp = Conver.HexToBin(ICardPara.TSI);
                    temp[0] = (byte) (temp[0] | 0x10);
                    ICardPara.TSI = Conver.BinToHex(temp);
                    Logger.d("onlineProcessing",
                            "在TSI中置“发卡行认证已执行”位为1");
                    // A "conditions not satisfied" reply is not treated as an issuer
                    // authentication failure; any other non-OK reply sets TVR byte 4 bit 0x40.
                    if (!extAuthResponse.isOkey()
                            && !extAuthResponse
                            .isConditionsNotSatisified()) {
                        // 置TVR的byte-5的第7bit为1，表明发卡行认证失败
                        temp = Conver.HexToBin(ICardPara.TVR);
                        temp[4] = (byte) (temp[4] | 0x40);
                        ICardPara.TVR = Conver.BinToHex(temp);
                        Logger.d("onlineProcessing",
                                "在TVR中置“发卡行认证失败”位为1");
                    }
                }
            }
        }
        // Always returns true; writeCard does not use the value.
        return true;
    }

    /**
     * Same TSI step and ARQC test as onlineProcessing, but for a reversal, and it sends nothing to
     * the card.
     */
    protected static void onlineProcessingCZ(Context context, int type,
                                             boolean fromCZLst) {
        // set TSI B8 b5 card risk management was performed
        byte[] temp = Conver.HexToBin(ICardPara.TSI);
        temp[0] = (byte) (temp[0] | 0x20);
        ICardPara.TSI = Conver.BinToHex(temp);
        Logger.d("onlineProcessing", "在TSI中置“卡片风险管理已执行”位为1");
        byte[] acDataTypeB8 = JniPlugin.jniCmdParaGetAcData();
        if (((acDataTypeB8.length == 0) || (acDataTypeB8[0] & 0xc0) != 0)
                && acDataTypeB8.length != 0
                && (acDataTypeB8[0] & 0x80) != 0
                && (acDataTypeB8[0] & 0x40) == 0) { // ARQC
            // 联机处理CDA失败
            if (ICardPara.mustCDA) {
                // 表明复合动态数据认证失败
                byte[] temp2 = Conver.HexToBin(ICardPara.TVR);
                temp2[0] = (byte) (temp2[0] | 0x04);
                ICardPara.TVR = Conver.BinToHex(temp2);
                Logger.d("onlineProcessing", "在TVR中置“复合动态数据认证失败”位为1");
            } else { // 联机处理——发起冲正请求
                JniPlugin.jniGenARQCCmd();
                // The flag is set before the request, so even a request that throws leads the
                // finally in writeCardCZ to store the new ARQC.
                hasGotARQCForCZ = true;
                authorizationCZRequest(context, type, fromCZLst);
            }
        }
    }

    /**
     * Builds the load request from the card state. The expiry hex gets "20" in front. The currency
     * drops the first character of moneyCode. The trace number uses ATC + 1: an ATC of 0x001F
     * gives 0x0020, "00000020" as hex, and the last four characters "0020" are appended to the
     * icpsno.
     */
    private static void authorizationARQCRequest(Context context, int type) {
        String trnpen = NfcCmdPara.getInstance().getCardPAN();
        String pansqn = String.valueOf(NfcCmdPara.getInstance()
                .getCardPANSerial());
        String cadlmt = Conver.formatToLongString(NfcCmdPara.getInstance()
                .getECBalanceLimit());
        String cadamt = Conver.formatToLongString(NfcCmdPara.getInstance()
                .getCardBal());
        String trnlmt = Conver.formatToLongString(NfcCmdPara.getInstance()
                .getECSingleTransactionLimit());
        String boardamt = ICardPara.moneyCash;
        String cadexp = "";
        byte[] byExpiryData = JniPlugin
                .jniCmdParaGetRecordByTag(ICardPara.TAG_5F24);
        if (null != byExpiryData && byExpiryData.length != 0) {
            cadexp = "20" + NfcUtil.toHexString(byExpiryData);
        }
        String icdata = NfcUtil.toHexString(JniPlugin.jniCmdParaGetCmdARQC());
        String currency = ICardPara.moneyCode.substring(1);
        String atc = NfcUtil.toHexString(NfcUtil.toBytes(NfcCmdPara
                .getInstance().getATC() + 1));

        // 流水号：PSN + ATC的后4位
        String apptraceno = NfcCmdPara.getInstance().getIcpsno()
                + atc.substring(4);

        // type chooses the request: 2, 4 and 7 each build their own criteria and handler. Any
        // other type builds nothing and sends nothing.
        if (2 == type) {
            NfcReplCriteria criteria = new NfcReplCriteria();
            criteria.setTrnpan(trnpen);
            criteria.setPansqn(pansqn);
            criteria.setCadamt(cadamt);
            criteria.setCadlmt(cadlmt);
            criteria.setTrnlmt(trnlmt);
            criteria.setBoardamt(boardamt);
            criteria.setCadexp(cadexp);
            criteria.setIcdata(icdata);
            criteria.setCurrency(currency);
            criteria.setApptraceno(apptraceno);
            ReplenishInfoHandler iHandle = new ReplenishInfoHandler(NfcReplInfo.class);
            // 覆盖原handler
            NfcHttpManager.setResponseHandler(iHandle);
            NfcNet.icCardReplenishSingle(context, criteria);
        } else if (4 == type) {

            NfcReplAddCriteria criteria = new NfcReplAddCriteria();
            criteria.setTrnpan(trnpen);
            criteria.setPansqn(pansqn);
            criteria.setCadamt(cadamt);
            criteria.setCadlmt(cadlmt);
            criteria.setTrnlmt(trnlmt);
            criteria.setBoardamt(boardamt);
            criteria.setCadexp(cadexp);
            criteria.setIcdata(icdata);
            criteria.setCurrency(currency);
            criteria.setApptraceno(apptraceno);
            ReplenishAddInfoHandler iHandle = new ReplenishAddInfoHandler(NfcReplAddInfo.class);
            // 覆盖原handler
            NfcHttpManager.setResponseHandler(iHandle);
            NfcNet.icCardReplenishAddSingle(context, criteria);
        } else if (7 == type) {

            NfcAccountEarmarkingCriteria criteria = new NfcAccountEarmarkingCriteria();
            criteria.setTracode("MCE007");
            criteria.setIccarno(trnpen);
            criteria.setSerinum(pansqn);
            criteria.setBalance(cadamt);
            criteria.setBalachight(cadlmt);
            criteria.setTrsfamt(boardamt);
            criteria.setLimitamt(trnlmt);
            criteria.setCardate(cadexp);
            criteria.setIcdata(icdata);
            criteria.setCurrency(currency);
            criteria.setApptrcno(apptraceno);
            AccountEarmarkingHandler iHandle = new AccountEarmarkingHandler(
                    NfcAccountEarmarkingResponse.class);
            // 覆盖原handler
            NfcHttpManager.setResponseHandler(iHandle);
            NfcNet.icAccountEarmarkingSingle(context, criteria);
        }
    }


    /**
     * Tests each code in turn against the message code or the return message as a substring, and
     * the first match sets isCardError and its text. For example, a code containing "M823" sets
     * "当日圈存金额超过圈存最高限额". No match clears both fields, so a later reply without a listed code erases
     * an earlier error.
     */
    static void checkResponseError(String intTag, ResponseError error) {
        Logger.i("checkResponseError error! " + intTag);
        if(error.getMsgcde().contains("BA0266") || error.getRtnmsg().contains("BA0266")) {
            // 借记卡主账户没有足够的资金
            isCardError = true;
            cardError = "借记卡主账户没有足够的资金";
        }else if(error.getMsgcde().contains("ES51") || error.getRtnmsg().contains("ES51")) {
            // 贷记卡主账户余额不足
            isCardError = true;
            cardError = "贷记卡主账户余额不足";
        }else if(error.getMsgcde().contains("BA0113") || error.getRtnmsg().contains("BA0113")) {
            // 账户冻结
            isCardError = true;
            cardError = "账户冻结";
        }else if(error.getMsgcde().contains("ES41") || error.getRtnmsg().contains("ES41")) {
            // 账户冻结
            isCardError = true;
            cardError = "账户冻结";
        }else if(error.getMsgcde().contains("M928") || error.getRtnmsg().contains("M928")) {
            // 卡片签约状态异常
            isCardError = true;
            cardError = "卡片签约状态异常";
        }else if(error.getMsgcde().contains("M282") || error.getRtnmsg().contains("M282")) {
            // 获取签约信息失败
            isCardError = true;
            cardError = "获取签约信息失败";
        }else if(error.getMsgcde().contains("M806") || error.getRtnmsg().contains("M806")) {
            // 小额卡状态异常
            isCardError = true;
            cardError = "小额卡状态异常";
        }else if(error.getMsgcde().contains("M811") || error.getRtnmsg().contains("M811")) {
            // 小额账户状态异常
            isCardError = true;
            cardError = "小额账户状态异常";
        }else if(error.getMsgcde().contains("M823") || error.getRtnmsg().contains("M823")) {
            // 当日圈存金额超过圈存最高限额
            isCardError = true;
            cardError = "当日圈存金额超过圈存最高限额";
        }else if(error.getMsgcde().contains("M852") || error.getRtnmsg().contains("M852")) {
            // 签约账户圈存当日次数超限
            isCardError = true;
            cardError = "签约账户圈存当日次数超限";
        }else if(error.getMsgcde().contains("M858") || error.getRtnmsg().contains("M858")) {
            // 签约协议已过期
            isCardError = true;
            cardError = "签约协议已过期";
        }else if(error.getMsgcde().contains("M822") || error.getRtnmsg().contains("M822")) {
            // 帐户最高余额大于最高限额
            isCardError = true;
            cardError = "帐户最高余额大于最高限额";
        }else if(error.getMsgcde().contains("M819") || error.getRtnmsg().contains("M819")) {
            // 卡片额度限额检查不通过
            isCardError = true;
            cardError = "卡片额度限额检查不通过";
        }else if(error.getMsgcde().contains("M849") || error.getRtnmsg().contains("M849")) {
            // 交易金额为0或者输入错误
            isCardError = true;
            cardError = "交易金额为0或者输入错误";
        }else if(error.getMsgcde().contains("M826") || error.getRtnmsg().contains("M826")) {
            // 圈存累积金额不足
            isCardError = true;
            cardError = "圈存累积金额不足";
        }else if(error.getMsgcde().contains("M828") || error.getRtnmsg().contains("M828")) {
            // 卡片最高余额检查不通过
            isCardError = true;
            cardError = "卡片最高余额检查不通过";
        }else if(error.getMsgcde().contains("M825") || error.getRtnmsg().contains("M825")) {
            // 帐户余额不足
            isCardError = true;
            cardError = "帐户余额不足";
        }else {
            isCardError = false;
            cardError = "";
        }

    }

    /**
     * 冲正授权请求：根据交易类型组装冲正报文并发送
     */
    private static void authorizationCZRequest(Context context, int type, boolean fromCZLst) {
        // Builds the reversal request much like authorizationARQCRequest, with two differences: it
        // uses the current ATC without +1, and the amount, original trace code and icpsno come
        // from the reversal list when fromCZLst is set.
        String trnpen = NfcCmdPara.getInstance().getCardPAN();
        String pansqn = String.valueOf(NfcCmdPara.getInstance()
                .getCardPANSerial());
        String cadlmt = Conver.formatToLongString(NfcCmdPara.getInstance()
                .getECBalanceLimit().doubleValue());
        String cadamt = Conver.formatToLongString(NfcCmdPara.getInstance()
                .getCardBal().doubleValue());
        String trnlmt = Conver.formatToLongString(NfcCmdPara.getInstance()
                .getECSingleTransactionLimit().doubleValue());
        String replmt, origdtcode; // origdtcode：原交易流水号
        String cadexp = "";
        byte[] byExpiryData = JniPlugin
                .jniCmdParaGetRecordByTag(ICardPara.TAG_5F24);
        if (null == byExpiryData || byExpiryData.length == 0) {
            cadexp = ""; // do nothing
        } else {
            cadexp = "20" + NfcUtil.toHexString(byExpiryData);
        }
        String icdata = NfcUtil.toHexString(JniPlugin.jniCmdParaGetCmdARQC());
        String icpsno;
        String currency = ICardPara.moneyCode.substring(1);
        String atc = NfcUtil.toHexString(NfcUtil.toBytes(NfcCmdPara
                .getInstance().getATC()));
        String apptraceno;

        if (!fromCZLst) {
            replmt = ICardPara.moneyCash;
            origdtcode = ICardPara.origdtcode;
            icpsno = NfcCmdPara.getInstance().getIcpsno();
            apptraceno = icpsno + atc.substring(4);
        } else {
            replmt = ICardPara.moneyCashCZFromCZLst;
            origdtcode = ICardPara.origdtcodeFromCZLst;
            icpsno = NfcChongZhengLstActivity.ISPNO;
            apptraceno = icpsno + atc.substring(4);
        }
        // type chooses the request: 5, 6 and 8 each build their own criteria and handler and pass
        // origdtcode separately. Other types send nothing.
        if (5 == type) {
            NfcReplCorrCriteria criteria = new NfcReplCorrCriteria();
            criteria.setTrnpan(trnpen);
            criteria.setPansqn(pansqn);
            criteria.setCadlmt(cadlmt);
            criteria.setTrnlmt(trnlmt);
            criteria.setCadexp(cadexp);
            criteria.setIcdata(icdata);

            criteria.setOldapptraceno(apptraceno);
            criteria.setCurrency(currency);
            criteria.setCadamt(cadamt);
            criteria.setBoardamt(replmt);
            ReplenishCorrInfoHandler iHandle = new ReplenishCorrInfoHandler(NfcReplCorrInfo.class);
            // 覆盖原handler
            NfcHttpManager.setResponseHandler(iHandle);
            NfcNet.icCardReplenishCorrSingle(context, criteria, origdtcode);
        } else if (6 == type) {
            NfcReplAddCorrCriteria criteria = new NfcReplAddCorrCriteria();
            criteria.setTrnpan(trnpen);
            criteria.setPansqn(pansqn);
            criteria.setCadamt(cadamt);
            criteria.setCadlmt(cadlmt);
            criteria.setTrnlmt(trnlmt);
            criteria.setBoardamt(replmt);
            criteria.setCadexp(cadexp);
            criteria.setIcdata(icdata);
            criteria.setCurrency(currency);

            criteria.setOldapptraceno(apptraceno);
            ReplenishAddCorrHandler iHandle = new ReplenishAddCorrHandler(NfcReplAddCorrInfo.class);
            // 覆盖原handler
            NfcHttpManager.setResponseHandler(iHandle);
            NfcNet.icCardReplenishAddCorrSingle(context, criteria, origdtcode);
        } else if (8 == type) {
            NfcAccountReversalCriteria criteria = new NfcAccountReversalCriteria();
            criteria.setTracode("MCE008");
            criteria.setIccarno(trnpen);
            criteria.setSerinum(pansqn);
            criteria.setBalance(cadamt);
            criteria.setBalachight(cadlmt);
            criteria.setLimitamt(trnlmt);
            criteria.setCardate(cadexp);
            criteria.setIcdata(icdata);
            criteria.setCurrency(currency);

            criteria.setBoardamt(replmt);
            criteria.setApptrcno(apptraceno);
            AccountReversalHandler iHandle = new AccountReversalHandler(NfcAccountReversalResponse.class);
            // 覆盖原handler
            NfcHttpManager.setResponseHandler(iHandle);
            NfcNet.icAccountReversalSingle(context, criteria, origdtcode);
        }

    }

    /**
     * The outer test lets bit 0x80 through but not 0x40: 0x40 and 0x00 both reach the else branch,
     * which sets "5A31" and a failed result. For 0xC0 the outer test passes but the inner ARQC
     * test does not, so neither branch runs.
     */
    protected static void transFinishing(StdTag tag) {
        byte[] acDataTypeB8 = JniPlugin.jniCmdParaGetAcData();
        if (acDataTypeB8.length != 0 && (acDataTypeB8[0] & 0xc0) != 0
                && ((acDataTypeB8[0] & 0x80) != 0 || (acDataTypeB8[0] & 0x40) == 0)) {
            if ((acDataTypeB8[0] & 0x80) != 0 && (acDataTypeB8[0] & 0x40) == 0) { // ARQC
                // P1 for the second AC is chosen as follows. A required CDA that failed gives AAC
                // with "5A31". An authorization with ARPC and authCode gives TC or AAC according
                // to the response code. Anything else gives AAC with "5A33".
                if (ICardPara.mustCDA && !NfcCmdPara.getInstance().getCDAResult()) {
                    ICardPara.authCode = "5A31";
                    NfcCmdPara.getInstance().setCmdAcSecP1("00");
                    Logger.d("transFinishing",
                            "置授权相应码为Z1，第二次AC命令的P1参数为AAC。");
                } else if (NfcCmdPara.getInstance().getAuthARQCRequestResult()
                        && JniPlugin.jniCmdParaGetArpc().length != 0 && !ICardPara.authCode.isEmpty()) {
                    // 授权响应码按字符还原
                    byte[] authCodeBytes = Conver.HexToBin(ICardPara.authCode);
                    String authCode = "";
                    for (int i = 0; i < authCodeBytes.length; i++) {
                        authCode = authCode + (char) authCodeBytes[i];
                    }
                    if (!authCode.equals("00") && !authCode.equals("10") && !authCode.equals("11")) {
                        NfcCmdPara.getInstance().setCmdAcSecP1("00");
                        Logger.d("transFinishing",
                                "置第二次AC命令的P1参数为AAC。");
                    } else if (!ICardPara.mustCDA) {
                        NfcCmdPara.getInstance().setCmdAcSecP1("40");
                        Logger.d("transFinishing",
                                "置第二次AC命令的P1参数为TC，且未明确请求执行CDA。");
                    } else {
                        NfcCmdPara.getInstance().setCmdAcSecP1("50");
                        Logger.d("transFinishing",
                                "置第二次AC命令的P1参数为TC，且要求执行CDA。");
                    }
                } else {
                    ICardPara.authCode = "5A33";
                    NfcCmdPara.getInstance().setCmdAcSecP1("00");
                    Logger.d("transFinishing",
                            "置授权相应码为Z3，第二次AC命令的P1参数为AAC。");
                }
                JniPlugin.jniGenSecAcCmdNoTag();
                IsoResponse genSecACResponse = tag.generateAc(
                        Conver.HexToBin(NfcCmdPara.getInstance().getCmdAcSecP1())[0],
                        JniPlugin.jniCmdParaGetCmdAcSec());
                Logger.d("rsp genAc sec--->" + genSecACResponse.toString());
                // Every non-OK reply sets a failed result without parsing, so identifyCZ later
                // sees no TC from the second AC.
                if (genSecACResponse.isConditionsNotSatisified()) {
                    Logger.i("gen ac error, card has received more than two AC comands"
                            + genSecACResponse);
                    NfcCmdPara.getInstance().setTransResult(false);
                } else if (!genSecACResponse.isOkey()) {
                    Logger.i("gen ac error, unknow error" + genSecACResponse);
                    NfcCmdPara.getInstance().setTransResult(false);
                } else {
                    JniPlugin.jniParseSecAcResponse(genSecACResponse.getBytes());
                    // Issuer scripts run on every OK reply, before the success check.
                    issuingBankScriptProcessing(tag);
                    byte[] secP1 = Conver.HexToBin(NfcCmdPara.getInstance().getCmdAcSecP1());
                    // 请求TC且卡片返回TC时交易成功
                    if ((secP1[0] & 0x80) == 0 && (secP1[0] & 0x40) != 0) {
                        byte[] secAcData = JniPlugin.jniCmdParaGetSecAcData();
                        if (secAcData != null && secAcData.length != 0 && (secAcData[0] & 0x80) == 0
                                && (secAcData[0] & 0x40) != 0 && !ICardPara.mustCDA) {
                            NfcCmdPara.getInstance().setTransResult(true);
                            return;
                        }
                    }
                    Logger.d("cmdAcSecP1 check false");
                    NfcCmdPara.getInstance().setTransResult(false);
                }
            }
        } else {
            ICardPara.authCode = "5A31";
            NfcCmdPara.getInstance().setTransResult(false);
            Logger.d("transFinishing",
                    "置授权相应码为Z1(0x5A,0x31)，终端拒绝交易！");
        }
    }

    protected static void issuingBankScriptProcessing(StdTag tag) {
        // Runs only when the native store holds issuer script data; otherwise TVR, TSI and
        // scriptResult are left unchanged.
        if (JniPlugin.jniCmdParaGetCardShell().length != 0) {
            ArrayList<NfcResolvedCAPDU> scripts = new ArrayList<>();
            scripts = resolvingModiCardSh();
            if (scripts.size() != 0) {
                boolean success = true;
                for (int i = 0; i < scripts.size(); i++) {
                    IsoResponse putDataResponse = tag.putData(
                            Conver.HexToBin(scripts.get(i).getCmdContent()));
                    Logger.d("rsp put data--->" + putDataResponse.toString());
                    // SW1 0x62 and 0x63 are warnings and count as executed. Any other failure sets
                    // TVR byte 4 bit 0x10 and bit 0x10 of the first scriptResult byte, then stops.
                    if (!putDataResponse.isOkey() && putDataResponse.getSw1() != 0x62
                            && putDataResponse.getSw1() != 0x63) {
                        byte[] temp = Conver.HexToBin(ICardPara.TVR);
                        temp[4] = (byte) (temp[4] | 0x10);
                        ICardPara.TVR = Conver.BinToHex(temp);
                        Logger.d("issuingBankScriptProcessing",
                                "在TVR中置“最后一次GAC命令之后脚本处理失败”位为1");
                        byte[] result = Conver.HexToBin(ICardPara.scriptResult);
                        result[0] = (byte) (result[0] | 0x10);
                        ICardPara.scriptResult = Conver.BinToHex(result);
                        Logger.d("issuingBankScriptProcessing",
                                "发卡行脚本结果第1字节第5位置为1");
                        success = false;
                        break;
                    }
                    // 低4位记录已执行的脚本数，最多15条
                    byte[] result = Conver.HexToBin(ICardPara.scriptResult);
                    // The low nibble counts executed commands and the loop stops before it would
                    // pass 15. Since & binds tighter than |, the high nibble is kept: starting
                    // from 0x00, three commands give 0x03.
                    int count = (result[0] & 0x0f) + 1;
                    if (count > 15) {
                        break;
                    }
                    result[0] = (byte) (count & 0x0f | result[0] & 0xf0);
                    ICardPara.scriptResult = Conver.BinToHex(result);
                }
                // When every command succeeds, the first hex character becomes '2', so "03…"
                // becomes "23…".
                if (success) {
                    ICardPara.scriptResult = "2" + ICardPara.scriptResult.substring(1);
                    Logger.d("issuingBankScriptProcessing",
                            "发卡行脚本结果第1字节置“2x”");
                }
            } else {
                // Script data that parses to no command counts as a script failure, and the first
                // scriptResult byte is set to "00".
                byte[] temp = Conver.HexToBin(ICardPara.TVR);
                temp[4] = (byte) (temp[4] | 0x10);
                ICardPara.TVR = Conver.BinToHex(temp);
                Logger.d("issuingBankScriptProcessing",
                        "在TVR中置“最后一次GAC命令之后脚本处理失败”位为1");
                ICardPara.scriptResult = "00" + ICardPara.scriptResult.substring(2);
                Logger.d("issuingBankScriptProcessing",
                        "发卡行脚本结果第1字节置“00”");
            }
            // TSI byte 0 bit 0x04 is set whenever script data existed; identifyCZ needs this bit
            // for a load to count as complete.
            byte[] temp = Conver.HexToBin(ICardPara.TSI);
            temp[0] = (byte) (temp[0] | 0x04);
            ICardPara.TSI = Conver.BinToHex(temp);
            Logger.d("issuingBankScriptProcessing",
                    "在TSI中置“发卡行脚本处理已执行”位为1");
        }
    }

    /**
     * Walks the script hex, parsing each command from the current offset to the end and moving on
     * by its content length. For 20- and 16-character commands in 36 characters, the offsets are
     * 0, 20 and 36, and the loop ends because 36 > 28. The first invalid parse stops the walk and
     * keeps the earlier commands. Fewer than 8 characters returns null.
     */
    private static ArrayList<NfcResolvedCAPDU> resolvingModiCardSh() {
        String cardShell = NfcUtil.toHexString(JniPlugin.jniCmdParaGetCardShell());
        int length = cardShell.length();
        if (8 <= length) {
            ArrayList<NfcResolvedCAPDU> scripts = new ArrayList<>();
            int offset = 0;
            while (offset <= length - 8) {
                NfcResolvedCAPDU capdu = new NfcResolvedCAPDU();
                capdu = NfcResolvedCAPDU.resolvingCAPDU(cardShell.substring(offset, length));
                if (capdu == null || !capdu.getValid()) {
                    return scripts;
                }
                scripts.add(capdu);
                offset += capdu.getCmdContent().length();
            }
            return scripts;
        }
        return null;
    }

    /**
     * Finds the first stored entry from today with the same PAN and serial that is neither
     * successful nor wrong-ATC. It stores the new ARQC data and the got-ARQC flag there. The list
     * is written back only when it is non-empty.
     */
    private static void updateCZparaARQC() {
        NfcCardChongZhengList czList = NfcCardCZManager.readCZSp();
        List<NfcCardChongZhengPara> paraList;
        if (czList == null) {
            czList = new NfcCardChongZhengList();
            paraList = new ArrayList<>();
        } else {
            paraList = czList.getCardLst();
        }
        String trnpan = NfcCmdPara.getInstance().getCardPAN();
        String pansqn = String.valueOf(NfcCmdPara.getInstance().getCardPANSerial());
        String icdata = NfcUtil.toHexString(JniPlugin.jniCmdParaGetCmdARQC());
        if (paraList != null && paraList.size() != 0) {
            for (int i = 0; i < paraList.size(); i++) {
                NfcCardChongZhengPara para = paraList.get(i);
                if (DateFormatUtil.isNfcToday(para.getCardCorrectDate())
                        && para.getTrnpan().equals(trnpan) && para.getPansqn().equals(pansqn)
                        && !para.isSuccess() && !para.isCZWrongATC()) {
                    para.setIcdata(icdata);
                    para.setGotARQC(true);
                    break;
                }
            }
            czList.setCardLst(paraList);
            NfcCardCZManager.clearCZSp();
            NfcCardCZManager.keepCZSp(czList);
        }
    }

    /**
     * Uses the same match as updateCZparaARQC but sets the wrong-ATC flag, which also keeps the
     * entry from matching later. The list is always written back, even when empty.
     */
    private static void updateCZparaATC() {
        NfcCardChongZhengList czList = NfcCardCZManager.readCZSp();
        List<NfcCardChongZhengPara> paraList;
        if (czList == null) {
            czList = new NfcCardChongZhengList();
            paraList = new ArrayList<>();
        } else {
            paraList = czList.getCardLst();
        }
        String trnpan = NfcCmdPara.getInstance().getCardPAN();
        String pansqn = String.valueOf(NfcCmdPara.getInstance().getCardPANSerial());
        if (paraList != null && paraList.size() != 0) {
            for (int i = 0; i < paraList.size(); i++) {
                NfcCardChongZhengPara para = paraList.get(i);
                if (DateFormatUtil.isNfcToday(para.getCardCorrectDate())
                        && para.getTrnpan().equals(trnpan) && para.getPansqn().equals(pansqn)
                        && !para.isSuccess() && !para.isCZWrongATC()) {
                    para.setCZWrongATC(true);
                    break;
                }
            }
        }
        czList.setCardLst(paraList);
        NfcCardCZManager.clearCZSp();
        NfcCardCZManager.keepCZSp(czList);
    }

    /**
     * Uses the same match rules, marks the entry successful and sets CZResult, which stops
     * writeCardCZ's finally from marking a failure. It loops over the stored list directly and
     * then writes it back.
     */
    static void updateCZParaIsSuccess(String trnpan, String pansqn) {
        NfcCardChongZhengList czList = NfcCardCZManager.readCZSp();
        for (NfcCardChongZhengPara para : czList.getCardLst()) {
            if (para.getTrnpan().equals(trnpan) && para.getPansqn().equals(pansqn) && !para.isSuccess()
                    && DateFormatUtil.isNfcToday(para.getCardCorrectDate()) && !para.isCZWrongATC()) {
                para.setSuccess(true);
                CZResult = true;
                break;
            }
        }
        NfcCardCZManager.clearCZSp();
        NfcCardCZManager.keepCZSp(czList);
    }

    /**
     * Appends a new pending entry built from the current card and session state. The trace number
     * uses ATC + 1 and the last four hex characters, the same as authorizationARQCRequest, so it
     * matches the number sent with the load. The load date stored here is what the other updaters
     * test with isNfcToday.
     */
    private static void saveCZpara(int type) {
        NfcCardChongZhengList czList = NfcCardCZManager.readCZSp();
        List<NfcCardChongZhengPara> paraList;
        if (czList == null) {
            czList = new NfcCardChongZhengList();
            paraList = new ArrayList<>();
        } else {
            paraList = czList.getCardLst();
        }
        String trnpan = NfcCmdPara.getInstance().getCardPAN();
        String pansqn = String.valueOf(NfcCmdPara.getInstance().getCardPANSerial());
        String cadlmt = Conver.formatToLongString(NfcCmdPara.getInstance()
                .getECBalanceLimit().doubleValue());
        String cadamt = Conver.formatToLongString(NfcCmdPara.getInstance()
                .getCardBal().doubleValue());
        String replmt = ICardPara.moneyCash;
        String trnlmt = Conver.formatToLongString(NfcCmdPara.getInstance()
                .getECSingleTransactionLimit().doubleValue());
        String origdtcode = ICardPara.origdtcode;
        byte[] byExpiryData = JniPlugin.jniCmdParaGetRecordByTag(ICardPara.TAG_5F24);
        String cadexp = byExpiryData != null && byExpiryData.length != 0
                ? "20" + NfcUtil.toHexString(byExpiryData) : "";
        String icdata = NfcUtil.toHexString(JniPlugin.jniCmdParaGetCmdARQC());
        String currency = ICardPara.moneyCode.substring(1);
        int atc = NfcCmdPara.getInstance().getATC();
        String atcHex = NfcUtil.toHexString(NfcUtil.toBytes(atc + 1));
        String icpsno = NfcCmdPara.getInstance().getIcpsno();
        String oldpno = new StringBuilder().append(icpsno).append(atcHex.substring(4)).toString();
        NfcCardChongZhengPara para = new NfcCardChongZhengPara();
        para.setTrnpan(trnpan);
        para.setPansqn(pansqn);
        para.setCadlmt(cadlmt);
        para.setTrnlmt(trnlmt);
        para.setCadexp(cadexp);
        para.setIcdata(icdata);
        para.setOldpno(oldpno);
        para.setCadamt(cadamt);
        para.setReplmt(replmt);
        para.setTrncry(currency);
        para.setAtc(atc);
        para.setIspno(icpsno);
        para.setUsrid(usrid);
        para.setOrigdtcode(origdtcode);
        // Each branch stores type itself, so every type ends up as the entry's correction type.
        if (type == 4) {
            para.setCardCorrectType(4);
        } else if (type == 2) {
            para.setCardCorrectType(2);
        } else {
            para.setCardCorrectType(type);
        }
        para.setCardCorrectDate(Conver.BinToHex(JniPlugin.jniCmdParaGetLoadDate()));
        para.setCardCorrectTime(Conver.BinToHex(JniPlugin.jniCmdParaGetLoadTime()));
        para.setGotARQC(false);
        paraList.add(para);
        czList.setCardLst(paraList);
        NfcCardCZManager.clearCZSp();
        NfcCardCZManager.keepCZSp(czList);
    }

    /**
     * 判断是否需要冲正
     */
    private static boolean identifyCZ() {
        // Reversal is needed unless one of two conditions holds. The first AC was not an ARQC, so
        // no online request was made. Or authorization succeeded, TVR byte 4 has neither 0x40 nor
        // 0x10, the second AC returned TC, and script processing set TSI bit 0x04. For example,
        // first AC 0x80 with all four conditions met needs no reversal, but the same with TVR byte
        // 4 = 0x40 does.
        boolean needCZ = true;
        byte[] acData = JniPlugin.jniCmdParaGetAcData();
        boolean firstIsArqc = acData != null && acData.length != 0
                && (acData[0] & 0x80) != 0 && (acData[0] & 0x40) == 0;
        byte[] secAcData = JniPlugin.jniCmdParaGetSecAcData();
        boolean secondIsTc = secAcData != null && secAcData.length != 0
                && (secAcData[0] & 0x80) == 0 && (secAcData[0] & 0x40) != 0;
        if (!firstIsArqc || NfcCmdPara.getInstance().getAuthARQCRequestResult()
                && (Conver.HexToBin(ICardPara.TVR)[4] & 0x50) == 0 && secondIsTc
                && (Conver.HexToBin(ICardPara.TSI)[0] & 0x04) != 0) {
            needCZ = false;
        }
        Logger.i("identifyCZ result--->" + String.valueOf(needCZ));
        return needCZ;
    }

    /**
     * Supplies the application id that configApplication stores as the ID property.
     */
    protected abstract SPEC.APP getApplicationId();

}
