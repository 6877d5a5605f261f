/*
 * Carries a reply's status code and description and converts them to and from protobuf wire bytes,
 * leaving out empty strings the same way the request header does. mergeFrom reads until tag 0 or a
 * field it cannot skip. writeTo emits only non-empty strings, and computeSerializedSize counts the
 * same fields so that enclosing replies get a correct length prefix.
 */
package com.iflytek.inputmethod.blc.pb.nano;

import app.CodedReader;
import app.CodedWriter;
import app.FieldSkipper;
import app.WireException;

import com.google.protobuf.nano.MessageNano;

/**
 * Common header of the BLC protobuf replies (field 1 of each reply): retCode ("000000" on success)
 * and desc, numbered 1 and 2. "" means absent.
 */
public final class CommonProtos$CommonResponse
  extends MessageNano
{
  public String retCode;
  public String desc;
  
  public CommonProtos$CommonResponse()
  {
    clear();
  }
  
  public CommonProtos$CommonResponse clear()
  {
    this.retCode = "";
    this.desc = "";
    this.cachedSize = -1;
    return this;
  }
  
  @Override
  public void writeTo(CodedWriter paramCodedWriter)
    throws WireException
  {
    // Because "" is left off the wire, a reply that sends no retCode reads back as "", and the
    // reader cannot tell it from one that sent an empty code.
    if (!this.retCode.equals("")) {
      paramCodedWriter.writeString(1, this.retCode);
    }
    if (!this.desc.equals("")) {
      paramCodedWriter.writeString(2, this.desc);
    }
    super.writeTo(paramCodedWriter);
  }
  
  @Override
  protected int computeSerializedSize()
  {
    int i = super.computeSerializedSize();
    if (!this.retCode.equals("")) {
      i += CodedWriter.computeStringSize(1, this.retCode);
    }
    if (!this.desc.equals("")) {
      i += CodedWriter.computeStringSize(2, this.desc);
    }
    return i;
  }
  
  @Override
  public CommonProtos$CommonResponse mergeFrom(CodedReader paramCodedReader)
  {
    for (;;)
    {
      int i = paramCodedReader.readTag();
      switch (i)
      {
      case 0: 
        return this;
      // 10 is field 1 and 18 is field 2, both with wire type 2; a string field met twice keeps its
      // last value.
      case 10: 
        this.retCode = paramCodedReader.readString();
        break;
      case 18: 
        this.desc = paramCodedReader.readString();
        break;
      default: 
        if (!FieldSkipper.skipField(paramCodedReader, i)) {
          return this;
        }
        break;
      }
    }
  }
}
