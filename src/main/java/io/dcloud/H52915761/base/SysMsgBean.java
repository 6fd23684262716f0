package io.dcloud.H52915761.base;

/**
 * Reply of getSysMsgDetail: the envelope's code ("0000" or "200" on success) with the message in
 * sysMsg.
 */
public class SysMsgBean extends BaseBean<Object> {

    private SysMsgInfoBean sysMsg;

    public SysMsgInfoBean getSysMsg() {
        return sysMsg;
    }

    public static class SysMsgInfoBean {

        /**
         * 发送时间（毫秒）
         */
        private Long sendTime;
        private String msgText;

        public Long getSendTime() {
            return sendTime;
        }

        public String getMsgText() {
            return msgText;
        }
    }
}
