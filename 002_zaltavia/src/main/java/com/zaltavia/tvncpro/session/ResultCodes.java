/*
 * Result codes numbered 0 to 5, starting with unknown; interface fields are implicitly public,
 * static and final.
 */
package com.zaltavia.tvncpro.session;

public interface ResultCodes {
  int CMDPROTO_LL_RESULT_UNKNOWN = 0;
  int CMDPROTO_LL_RESULT_SUCCESS = 1;
  int CMDPROTO_LL_RESULT_INVALID = 2;
  int CMDPROTO_LL_RESULT_UNAUTH = 3;
  int CMDPROTO_LL_RESULT_NOAGENT = 4;
  int CMDPROTO_LL_RESULT_BAD_INST_CODE = 5;
}
