/*
 * Response to an update check: a nested common response as field 1 and an UpdateInfo as field 2,
 * both optional. Each is null after clear and stays null when its field is missing, so callers
 * must check both before use. Nested messages are written with a size prefix and parsed into
 * existing objects when present.
 */
package com.iflytek.libversionupdate.data;

import app.CodedReader;
import app.CodedWriter;
import app.FieldSkipper;
import app.SyncLocks;
import app.WireException;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos$CommonResponse;

public final class CheckVersionProtos$VersionResponse
  extends MessageNano
{
  private static volatile CheckVersionProtos$VersionResponse[] _emptyArray;
  public CommonProtos$CommonResponse base;
  public CheckVersionProtos$UpdateInfo updateInfo;
  
  public CheckVersionProtos$VersionResponse()
  {
    clear();
  }
  
  public static CheckVersionProtos$VersionResponse[] emptyArray()
  {
    if (_emptyArray == null) {
      synchronized (SyncLocks.lock)
      {
        if (_emptyArray == null) {
          _emptyArray = new CheckVersionProtos$VersionResponse[0];
        }
      }
    }
    return _emptyArray;
  }
  
  public CheckVersionProtos$VersionResponse clear()
  {
    this.base = null;
    this.updateInfo = null;
    // Nulls the nested messages rather than clearing them, so objects held elsewhere are left as
    // they were.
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
    if (this.updateInfo != null) {
      paramCodedWriter.writeMessage(2, this.updateInfo);
    }
    super.writeTo(paramCodedWriter);
  }
  
  @Override
  protected int computeSerializedSize()
  {
    int i = super.computeSerializedSize();
    int j = i;
    if (this.base != null) {
      j = i + CodedWriter.computeMessageSize(1, this.base);
    }
    i = j;
    // The nested UpdateInfo's full encoded size, prefix included, counts toward this total.
    if (this.updateInfo != null) {
      i = j + CodedWriter.computeMessageSize(2, this.updateInfo);
    }
    return i;
  }
  
  @Override
  public CheckVersionProtos$VersionResponse mergeFrom(CodedReader paramCodedReader)
  {
    for (;;)
    {
      int i = paramCodedReader.readTag();
      switch (i)
      {
      case 0: 
        return this;
      // An existing base is reused, so a second field 1 merges into it.
      case 10: 
        if (this.base == null) {
          this.base = new CommonProtos$CommonResponse();
        }
        paramCodedReader.readMessage(this.base);
        break;
      // Tag 18 = 2 << 3 | 2. readMessage hands the nested bytes to UpdateInfo.mergeFrom, and a
      // second field 2 merges into the same object.
      case 18: 
        if (this.updateInfo == null) {
          this.updateInfo = new CheckVersionProtos$UpdateInfo();
        }
        paramCodedReader.readMessage(this.updateInfo);
        break;
      default: 
        if (!FieldSkipper.skipField(paramCodedReader, i)) {
          return this;
        }
        break;
      }
    }
  }
  
  public static CheckVersionProtos$VersionResponse parseFrom(byte[] paramArrayOfByte)
  {
    return MessageNano.mergeFrom(new CheckVersionProtos$VersionResponse(), paramArrayOfByte);
  }
  
  public static CheckVersionProtos$VersionResponse parseFrom(CodedReader paramCodedReader)
  {
    return new CheckVersionProtos$VersionResponse().mergeFrom(paramCodedReader);
  }
}
