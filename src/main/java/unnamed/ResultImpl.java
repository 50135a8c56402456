/*
 * Result whose success flag, code, message and value set are fixed at construction and returned as
 * given by their accessors.
 */
package unnamed;

import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;

public final class ResultImpl implements Result {

  public final ValueSet values;
  public final boolean success;
  public final int code;
  public final String message;

  /**
   * Every stored field is final and assigned straight from an argument, so the result never
   * changes afterwards.
   */
  public ResultImpl(boolean success, int code, String msg, ValueSet values, ValueSetFactory factory) {
    this.success = success;
    this.code = code;
    this.message = msg;
    this.values = values;
  }

  @Override
  public int code() {
    return code;
  }

  @Override
  public boolean isSuccess() {
    return success;
  }

  @Override
  public String message() {
    return message;
  }

  @Override
  public ValueSet values() {
    return values;
  }
}
