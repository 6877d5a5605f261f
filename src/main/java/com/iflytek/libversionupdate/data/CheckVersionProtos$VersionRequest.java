/*
 * Request message for an update check: an optional nested common request as field 1 and an int
 * flag isAuto as field 2. Writing, sizing and parsing share one rule, that a null base and a zero
 * isAuto are left off the wire, so both read back as their defaults.
 */
package com.iflytek.libversionupdate.data;

import app.CodedReader;
import app.CodedWriter;
import app.FieldSkipper;
import app.SyncLocks;
import app.WireException;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos$CommonRequest;

public final class CheckVersionProtos$VersionRequest
  extends MessageNano
{
  private static volatile CheckVersionProtos$VersionRequest[] _emptyArray;
  public CommonProtos$CommonRequest base;
  public int isAuto;
  
  public CheckVersionProtos$VersionRequest()
  {
    clear();
  }
  
  public static CheckVersionProtos$VersionRequest[] emptyArray()
  {
    if (_emptyArray == null) {
      synchronized (SyncLocks.lock)
      {
        if (_emptyArray == null) {
          _emptyArray = new CheckVersionProtos$VersionRequest[0];
        }
      }
    }
    return _emptyArray;
  }
  
  public CheckVersionProtos$VersionRequest clear()
  {
    this.base = null;
    this.isAuto = 0;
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
    // Zero is the default value, so it is not written and a reader sees 0 either way.
    if (this.isAuto != 0) {
      paramCodedWriter.writeInt32(2, this.isAuto);
    }
    super.writeTo(paramCodedWriter);
  }
  
  @Override
  protected int computeSerializedSize()
  {
    // Must match writeTo field for field; the nested size from computeMessageSize includes base's
    // own length prefix.
    int i = super.computeSerializedSize();
    int j = i;
    if (this.base != null) {
      j = i + CodedWriter.computeMessageSize(1, this.base);
    }
    i = j;
    if (this.isAuto != 0) {
      i = j + CodedWriter.computeInt32Size(2, this.isAuto);
    }
    return i;
  }
  
  @Override
  public CheckVersionProtos$VersionRequest mergeFrom(CodedReader paramCodedReader)
  {
    for (;;)
    {
      int i = paramCodedReader.readTag();
      switch (i)
      {
      case 0: 
        return this;
      // Tag 10 is field 1 as a length-delimited message. An existing base is reused, so a repeated
      // field 1 merges into the same object instead of replacing it.
      case 10: 
        if (this.base == null) {
          this.base = new CommonProtos$CommonRequest();
        }
        paramCodedReader.readMessage(this.base);
        break;
      // Tag 16 is field 2 with wire type 0, a varint: 2 << 3 | 0.
      case 16: 
        this.isAuto = paramCodedReader.readInt32();
        break;
      default: 
        if (!FieldSkipper.skipField(paramCodedReader, i)) {
          return this;
        }
        break;
      }
    }
  }
  
  public static CheckVersionProtos$VersionRequest parseFrom(byte[] paramArrayOfByte)
  {
    return MessageNano.mergeFrom(new CheckVersionProtos$VersionRequest(), paramArrayOfByte);
  }
  
  public static CheckVersionProtos$VersionRequest parseFrom(CodedReader paramCodedReader)
  {
    return new CheckVersionProtos$VersionRequest().mergeFrom(paramCodedReader);
  }
}
