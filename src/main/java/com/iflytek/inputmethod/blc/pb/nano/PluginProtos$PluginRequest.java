/*
 * Builds and parses the plugin-list request body in protobuf form. The nested header is written as
 * a length-delimited message whose size comes from its own computeSerializedSize, and the three
 * strings follow only when they are non-empty. mergeFrom fills an existing header in place or
 * creates one, and parseFrom starts from a fresh instance so that absent fields keep their cleared
 * defaults.
 */
package com.iflytek.inputmethod.blc.pb.nano;

import app.CodedReader;
import app.CodedWriter;
import app.FieldSkipper;
import app.WireException;

import com.google.protobuf.nano.MessageNano;

/**
 * The plugin-list request (BlcReqMgr.getPlugin): the common header (1), who asks (2), the caller's
 * extra (3) and the id to continue a list from (4). "" means absent.
 */
public final class PluginProtos$PluginRequest
  extends MessageNano
{
  public CommonProtos$CommonRequest base;
  public String caller;
  public String extra;
  public String moreId;

  public PluginProtos$PluginRequest()
  {
    clear();
  }

  public PluginProtos$PluginRequest clear()
  {
    // null means no header: writeTo and computeSerializedSize both skip field 1, and mergeFrom
    // creates the header only when field 1 arrives.
    this.base = null;
    this.caller = "";
    this.extra = "";
    this.moreId = "";
    this.cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedWriter paramCodedWriter)
    throws WireException
  {
    if (this.base != null) {
      paramCodedWriter.writeMessage(1, this.base);
    }
    if (!this.caller.equals("")) {
      paramCodedWriter.writeString(2, this.caller);
    }
    if (!this.extra.equals("")) {
      paramCodedWriter.writeString(3, this.extra);
    }
    if (!this.moreId.equals("")) {
      paramCodedWriter.writeString(4, this.moreId);
    }
    super.writeTo(paramCodedWriter);
  }

  @Override
  protected int computeSerializedSize()
  {
    int i = super.computeSerializedSize();
    if (this.base != null) {
      i += CodedWriter.computeMessageSize(1, this.base);
    }
    if (!this.caller.equals("")) {
      i += CodedWriter.computeStringSize(2, this.caller);
    }
    if (!this.extra.equals("")) {
      i += CodedWriter.computeStringSize(3, this.extra);
    }
    if (!this.moreId.equals("")) {
      i += CodedWriter.computeStringSize(4, this.moreId);
    }
    return i;
  }

  @Override
  public PluginProtos$PluginRequest mergeFrom(CodedReader paramCodedReader)
  {
    for (;;)
    {
      int i = paramCodedReader.readTag();
      switch (i)
      {
      case 0:
        return this;
      case 10:
        // A second field 1 is merged into the same header rather than replacing it, so it
        // overrides only the header fields it carries.
        if (this.base == null) {
          this.base = new CommonProtos$CommonRequest();
        }
        paramCodedReader.readMessage(this.base);
        break;
      case 18:
        this.caller = paramCodedReader.readString();
        break;
      case 26:
        this.extra = paramCodedReader.readString();
        break;
      case 34:
        this.moreId = paramCodedReader.readString();
        break;
      default:
        if (!FieldSkipper.skipField(paramCodedReader, i)) {
          return this;
        }
        break;
      }
    }
  }

  /**
   * Decodes a whole byte array into a new request through MessageNano.mergeFrom, so no state
   * carries over from an earlier parse.
   */
  public static PluginProtos$PluginRequest parseFrom(byte[] paramArrayOfByte)
  {
    return MessageNano.mergeFrom(new PluginProtos$PluginRequest(), paramArrayOfByte);
  }
}
