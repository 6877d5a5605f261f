/*
 * Holds one update-check result as sixteen string fields and converts it to and from the protobuf
 * wire format. writeTo emits fields 1 to 16 in order and computeSerializedSize adds up the same
 * bytes, both skipping any field equal to the empty string, so an empty field and an absent one
 * look the same after a round trip. mergeFrom reads tags until the input ends and assigns each
 * known field, and parseFrom builds a fresh instance and merges into it. The constructor runs
 * clear, so no field is null after construction.
 */
package com.iflytek.libversionupdate.data;

import app.CodedReader;
import app.CodedWriter;
import app.FieldSkipper;
import app.SyncLocks;
import app.WireException;

import com.google.protobuf.nano.MessageNano;

public final class CheckVersionProtos$UpdateInfo
  extends MessageNano
{
  /**
   * Shared zero-length array handed out by emptyArray; volatile so the unlocked first check sees a
   * fully built array.
   */
  private static volatile CheckVersionProtos$UpdateInfo[] _emptyArray;
  public String assistantUrl;
  public String assistantVersion;
  public String backupDownloadUrl;
  public String bdTimeWin;
  public String downloadCtrl;
  public String downloadUrl;
  public String fileCheck;
  public String fileSize;
  public String needUpdate;
  public String noticeDesc;
  public String showId;
  public String thirdAssistant;
  public String updateDetail;
  public String updateDf;
  public String updateInfo;
  public String updateVersion;
  
  public CheckVersionProtos$UpdateInfo()
  {
    clear();
  }
  
  /**
   * Double-checked lazy creation: the lock is taken only while the array is still null, and the
   * second check inside it stops two racing threads from each making an array.
   */
  public static CheckVersionProtos$UpdateInfo[] emptyArray()
  {
    if (_emptyArray == null) {
      synchronized (SyncLocks.lock)
      {
        if (_emptyArray == null) {
          _emptyArray = new CheckVersionProtos$UpdateInfo[0];
        }
      }
    }
    return _emptyArray;
  }
  
  /**
   * Sets every string to "" rather than null, which writeTo and computeSerializedSize depend on
   * because they call equals on each field.
   */
  public CheckVersionProtos$UpdateInfo clear()
  {
    this.needUpdate = "";
    this.updateInfo = "";
    this.updateDetail = "";
    this.updateVersion = "";
    this.downloadUrl = "";
    this.thirdAssistant = "";
    this.assistantUrl = "";
    this.assistantVersion = "";
    this.showId = "";
    this.fileSize = "";
    this.fileCheck = "";
    this.downloadCtrl = "";
    this.noticeDesc = "";
    this.bdTimeWin = "";
    this.updateDf = "";
    this.backupDownloadUrl = "";
    // -1 marks the cached size as unknown, so the next size query recomputes it from the new field
    // values.
    this.cachedSize = -1;
    return this;
  }
  
  /**
   * Fields go out in ascending field number, each as a length-delimited string; the number passed
   * here must match the tag mergeFrom expects, e.g. field 5 pairs with tag 42 = 5 << 3 | 2.
   */
  @Override
  public void writeTo(CodedWriter paramCodedWriter)
    throws WireException
  {
    if (!this.needUpdate.equals("")) {
      paramCodedWriter.writeString(1, this.needUpdate);
    }
    if (!this.updateInfo.equals("")) {
      paramCodedWriter.writeString(2, this.updateInfo);
    }
    if (!this.updateDetail.equals("")) {
      paramCodedWriter.writeString(3, this.updateDetail);
    }
    if (!this.updateVersion.equals("")) {
      paramCodedWriter.writeString(4, this.updateVersion);
    }
    if (!this.downloadUrl.equals("")) {
      paramCodedWriter.writeString(5, this.downloadUrl);
    }
    if (!this.thirdAssistant.equals("")) {
      paramCodedWriter.writeString(6, this.thirdAssistant);
    }
    if (!this.assistantUrl.equals("")) {
      paramCodedWriter.writeString(7, this.assistantUrl);
    }
    if (!this.assistantVersion.equals("")) {
      paramCodedWriter.writeString(8, this.assistantVersion);
    }
    if (!this.showId.equals("")) {
      paramCodedWriter.writeString(9, this.showId);
    }
    if (!this.fileSize.equals("")) {
      paramCodedWriter.writeString(10, this.fileSize);
    }
    if (!this.fileCheck.equals("")) {
      paramCodedWriter.writeString(11, this.fileCheck);
    }
    if (!this.downloadCtrl.equals("")) {
      paramCodedWriter.writeString(12, this.downloadCtrl);
    }
    if (!this.noticeDesc.equals("")) {
      paramCodedWriter.writeString(13, this.noticeDesc);
    }
    if (!this.bdTimeWin.equals("")) {
      paramCodedWriter.writeString(14, this.bdTimeWin);
    }
    if (!this.updateDf.equals("")) {
      paramCodedWriter.writeString(15, this.updateDf);
    }
    if (!this.backupDownloadUrl.equals("")) {
      paramCodedWriter.writeString(16, this.backupDownloadUrl);
    }
    super.writeTo(paramCodedWriter);
  }
  
  /**
   * Must count exactly the fields writeTo writes. i and j take turns as the running total: each
   * step copies the current total forward and adds a field's size only when the field is
   * non-empty, and after sixteen steps the total ends in i. Under protobuf's encoding, needUpdate
   * = "1" alone adds 3 bytes: one tag byte, one length byte, one content byte.
   */
  @Override
  protected int computeSerializedSize()
  {
    int i = super.computeSerializedSize();
    int j = i;
    if (!this.needUpdate.equals("")) {
      j = i + CodedWriter.computeStringSize(1, this.needUpdate);
    }
    i = j;
    if (!this.updateInfo.equals("")) {
      i = j + CodedWriter.computeStringSize(2, this.updateInfo);
    }
    j = i;
    if (!this.updateDetail.equals("")) {
      j = i + CodedWriter.computeStringSize(3, this.updateDetail);
    }
    i = j;
    if (!this.updateVersion.equals("")) {
      i = j + CodedWriter.computeStringSize(4, this.updateVersion);
    }
    j = i;
    if (!this.downloadUrl.equals("")) {
      j = i + CodedWriter.computeStringSize(5, this.downloadUrl);
    }
    i = j;
    if (!this.thirdAssistant.equals("")) {
      i = j + CodedWriter.computeStringSize(6, this.thirdAssistant);
    }
    j = i;
    if (!this.assistantUrl.equals("")) {
      j = i + CodedWriter.computeStringSize(7, this.assistantUrl);
    }
    i = j;
    if (!this.assistantVersion.equals("")) {
      i = j + CodedWriter.computeStringSize(8, this.assistantVersion);
    }
    j = i;
    if (!this.showId.equals("")) {
      j = i + CodedWriter.computeStringSize(9, this.showId);
    }
    i = j;
    if (!this.fileSize.equals("")) {
      i = j + CodedWriter.computeStringSize(10, this.fileSize);
    }
    j = i;
    if (!this.fileCheck.equals("")) {
      j = i + CodedWriter.computeStringSize(11, this.fileCheck);
    }
    i = j;
    if (!this.downloadCtrl.equals("")) {
      i = j + CodedWriter.computeStringSize(12, this.downloadCtrl);
    }
    j = i;
    if (!this.noticeDesc.equals("")) {
      j = i + CodedWriter.computeStringSize(13, this.noticeDesc);
    }
    i = j;
    if (!this.bdTimeWin.equals("")) {
      i = j + CodedWriter.computeStringSize(14, this.bdTimeWin);
    }
    j = i;
    if (!this.updateDf.equals("")) {
      j = i + CodedWriter.computeStringSize(15, this.updateDf);
    }
    i = j;
    if (!this.backupDownloadUrl.equals("")) {
      i = j + CodedWriter.computeStringSize(16, this.backupDownloadUrl);
    }
    return i;
  }
  
  /**
   * Each tag is the field number << 3 | wire type 2, and a field seen twice keeps its last value.
   * A tag of 0 means the input is used up.
   */
  @Override
  public CheckVersionProtos$UpdateInfo mergeFrom(CodedReader paramCodedReader)
  {
    for (;;)
    {
      int i = paramCodedReader.readTag();
      switch (i)
      {
      case 0: 
        return this;
      case 10: 
        this.needUpdate = paramCodedReader.readString();
        break;
      case 18: 
        this.updateInfo = paramCodedReader.readString();
        break;
      case 26: 
        this.updateDetail = paramCodedReader.readString();
        break;
      case 34: 
        this.updateVersion = paramCodedReader.readString();
        break;
      case 42: 
        this.downloadUrl = paramCodedReader.readString();
        break;
      case 50: 
        this.thirdAssistant = paramCodedReader.readString();
        break;
      case 58: 
        this.assistantUrl = paramCodedReader.readString();
        break;
      case 66: 
        this.assistantVersion = paramCodedReader.readString();
        break;
      case 74: 
        this.showId = paramCodedReader.readString();
        break;
      case 82: 
        this.fileSize = paramCodedReader.readString();
        break;
      case 90: 
        this.fileCheck = paramCodedReader.readString();
        break;
      case 98: 
        this.downloadCtrl = paramCodedReader.readString();
        break;
      case 106: 
        this.noticeDesc = paramCodedReader.readString();
        break;
      case 114: 
        this.bdTimeWin = paramCodedReader.readString();
        break;
      case 122: 
        this.updateDf = paramCodedReader.readString();
        break;
      // Field 16 gives 16 << 3 | 2 = 130, the only tag here above 127 and so the only one taking
      // two varint bytes.
      case 130: 
        this.backupDownloadUrl = paramCodedReader.readString();
        break;
      // Unknown fields go to FieldSkipper and are dropped, not stored; a false return ends parsing
      // with the fields read so far.
      default: 
        if (!FieldSkipper.skipField(paramCodedReader, i)) {
          return this;
        }
        break;
      }
    }
  }
  
  /**
   * Parses a whole byte array into a new instance through MessageNano.mergeFrom, which drives the
   * mergeFrom above.
   */
  public static CheckVersionProtos$UpdateInfo parseFrom(byte[] paramArrayOfByte)
  {
    return MessageNano.mergeFrom(new CheckVersionProtos$UpdateInfo(), paramArrayOfByte);
  }
  
  /**
   * Reads from the reader's current position until tag 0 or a failed skip.
   */
  public static CheckVersionProtos$UpdateInfo parseFrom(CodedReader paramCodedReader)
  {
    return new CheckVersionProtos$UpdateInfo().mergeFrom(paramCodedReader);
  }
}
