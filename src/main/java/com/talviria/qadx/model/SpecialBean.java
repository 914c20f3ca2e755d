package com.talviria.qadx.model;

import java.util.List;

/**
 * Data of ApiService.getQidSpecial for a special-practice library: its questions in order, each
 * with the user's last result (isRight 0 not answered, 1 right, 2 wrong).
 */
public class SpecialBean {

    private List<QuesIdBean> quesIdList;

    public List<QuesIdBean> getQuesIdList() {
        return quesIdList;
    }

    public static class QuesIdBean {
        private int questionId;
        private int isRight;

        public int getQuestionId() {
            return questionId;
        }

        public int getIsRight() {
            return isRight;
        }

        public void setIsRight(int isRight) {
            this.isRight = isRight;
        }
    }
}
