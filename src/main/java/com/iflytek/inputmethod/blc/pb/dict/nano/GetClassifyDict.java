/*
 * Defines the protobuf messages of the class-dictionary list call and how they are encoded. Each
 * constructor calls clear to set every field to its default, and writeTo and computeSerializedSize
 * include only the fields that differ from those defaults. mergeFrom reads tags in a loop until
 * the input ends, filling fields in place. ThesaurusRequest nests the common request header,
 * ThesaurusResponse nests the common response header plus a list of ClassDict entries, and
 * PbResultHelper turns a parsed response into dictionary entities.
 */
package com.iflytek.inputmethod.blc.pb.dict.nano;

import app.CodedReader;
import app.CodedWriter;
import app.FieldSkipper;
import app.WireException;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos$CommonRequest;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos$CommonResponse;

import java.util.Arrays;

/**
 * The class-dictionary list call (cmd 100807, GameDictManager): the request names a category
 * and page, the response lists the category's dictionaries. "" means absent.
 */
public final class GetClassifyDict {

  /**
   * Holds only the nested message types, so it has no instances.
   */
  private GetClassifyDict() {
  }

  /**
   * The request: the common header (1), the id to continue a list from (2), the page size (3)
   * and the category path (4).
   */
  public static final class ThesaurusRequest
    extends MessageNano
  {
    public CommonProtos$CommonRequest base;
    public String moreId;
    public String size;
    public String catPath;

    public ThesaurusRequest()
    {
      clear();
    }

    /**
     * Resets every string to "", base to null, and cachedSize to -1, which marks the serialized
     * size as not yet computed. The constructor depends on this so that no string starts as null,
     * because the equals("") checks in writeTo would fail on null.
     */
    public ThesaurusRequest clear()
    {
      this.base = null;
      this.moreId = "";
      this.size = "";
      this.catPath = "";
      this.cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedWriter paramCodedWriter)
      throws WireException
    {
      // Fields equal to their default are left out, so an empty moreId, size or catPath is never
      // sent. writeTo and computeSerializedSize must test the same conditions, or the computed
      // size would not match the bytes written.
      if (this.base != null) {
        paramCodedWriter.writeMessage(1, this.base);
      }
      if (!this.moreId.equals("")) {
        paramCodedWriter.writeString(2, this.moreId);
      }
      if (!this.size.equals("")) {
        paramCodedWriter.writeString(3, this.size);
      }
      if (!this.catPath.equals("")) {
        paramCodedWriter.writeString(4, this.catPath);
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
      if (!this.moreId.equals("")) {
        i += CodedWriter.computeStringSize(2, this.moreId);
      }
      if (!this.size.equals("")) {
        i += CodedWriter.computeStringSize(3, this.size);
      }
      if (!this.catPath.equals("")) {
        i += CodedWriter.computeStringSize(4, this.catPath);
      }
      return i;
    }

    @Override
    public ThesaurusRequest mergeFrom(CodedReader paramCodedReader)
    {
      for (;;)
      {
        // A tag is the field number shifted left by three, plus the wire type. For example, 10 =
        // 1<<3|2 is field 1 as a length-delimited message, and 18, 26 and 34 are fields 2 to 4 as
        // strings.
        int i = paramCodedReader.readTag();
        switch (i)
        {
        // Tag 0 marks the end of the input.
        case 0:
          return this;
        case 10:
          // When field 1 appears again, it merges into the existing header object instead of
          // replacing it.
          if (this.base == null) {
            this.base = new CommonProtos$CommonRequest();
          }
          paramCodedReader.readMessage(this.base);
          break;
        case 18:
          this.moreId = paramCodedReader.readString();
          break;
        case 26:
          this.size = paramCodedReader.readString();
          break;
        case 34:
          this.catPath = paramCodedReader.readString();
          break;
        default:
          // Unknown tags are skipped. When the skipper returns false, reading stops and the fields
          // read so far are kept.
          if (!FieldSkipper.skipField(paramCodedReader, i)) {
            return this;
          }
          break;
        }
      }
    }

    /**
     * Fills a fresh request from a whole byte array through MessageNano.mergeFrom.
     */
    public static ThesaurusRequest parseFrom(byte[] paramArrayOfByte)
    {
      return MessageNano.mergeFrom(new ThesaurusRequest(), paramArrayOfByte);
    }
  }

  /**
   * One dictionary of the list: its id (1), name (2), version (3), download URL (4) and backup
   * download URL (5).
   */
  public static final class ClassDict
    extends MessageNano
  {
    public String dictId;
    public String name;
    public String version;
    public String downUrl;
    public String backupDownUrl;

    public ClassDict()
    {
      clear();
    }

    /**
     * All five fields start as "", so a dictionary sent without a download URL reads as "".
     * PbResultHelper treats that as empty when skipNoUrl is set.
     */
    public ClassDict clear()
    {
      this.dictId = "";
      this.name = "";
      this.version = "";
      this.downUrl = "";
      this.backupDownUrl = "";
      this.cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedWriter paramCodedWriter)
      throws WireException
    {
      if (!this.dictId.equals("")) {
        paramCodedWriter.writeString(1, this.dictId);
      }
      if (!this.name.equals("")) {
        paramCodedWriter.writeString(2, this.name);
      }
      if (!this.version.equals("")) {
        paramCodedWriter.writeString(3, this.version);
      }
      if (!this.downUrl.equals("")) {
        paramCodedWriter.writeString(4, this.downUrl);
      }
      if (!this.backupDownUrl.equals("")) {
        paramCodedWriter.writeString(5, this.backupDownUrl);
      }
      super.writeTo(paramCodedWriter);
    }

    @Override
    protected int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      if (!this.dictId.equals("")) {
        i += CodedWriter.computeStringSize(1, this.dictId);
      }
      if (!this.name.equals("")) {
        i += CodedWriter.computeStringSize(2, this.name);
      }
      if (!this.version.equals("")) {
        i += CodedWriter.computeStringSize(3, this.version);
      }
      if (!this.downUrl.equals("")) {
        i += CodedWriter.computeStringSize(4, this.downUrl);
      }
      if (!this.backupDownUrl.equals("")) {
        i += CodedWriter.computeStringSize(5, this.backupDownUrl);
      }
      return i;
    }

    @Override
    public ClassDict mergeFrom(CodedReader paramCodedReader)
    {
      for (;;)
      {
        int i = paramCodedReader.readTag();
        switch (i)
        {
        case 0:
          return this;
        case 10:
          this.dictId = paramCodedReader.readString();
          break;
        case 18:
          this.name = paramCodedReader.readString();
          break;
        case 26:
          this.version = paramCodedReader.readString();
          break;
        case 34:
          this.downUrl = paramCodedReader.readString();
          break;
        // Tag 42 = 5<<3|2, the backup download URL as a string.
        case 42:
          this.backupDownUrl = paramCodedReader.readString();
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

  /**
   * The response: the common header (1), the dictionaries (2, repeated) and 1 when the list ends
   * here (3).
   */
  public static final class ThesaurusResponse
    extends MessageNano
  {
    /**
     * PbResultHelper returns null when this header is missing, so a reply without field 1 yields
     * no dictionaries.
     */
    public CommonProtos$CommonResponse base;
    public ClassDict[] dicts;
    public int isEnd;

    public ThesaurusResponse()
    {
      clear();
    }

    public ThesaurusResponse clear()
    {
      this.base = null;
      this.dicts = new ClassDict[0];
      this.isEnd = 0;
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
      // Each dictionary is written as its own field-2 entry, in array order. An empty array writes
      // nothing.
      for (ClassDict dict : this.dicts) {
        paramCodedWriter.writeMessage(2, dict);
      }
      // An isEnd of 0 is not written, so on the wire a 0 cannot be told apart from an absent
      // value.
      if (this.isEnd != 0) {
        paramCodedWriter.writeInt32(3, this.isEnd);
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
      for (ClassDict dict : this.dicts) {
        i += CodedWriter.computeMessageSize(2, dict);
      }
      if (this.isEnd != 0) {
        i += CodedWriter.computeInt32Size(3, this.isEnd);
      }
      return i;
    }

    @Override
    public ThesaurusResponse mergeFrom(CodedReader paramCodedReader)
    {
      for (;;)
      {
        int i = paramCodedReader.readTag();
        switch (i)
        {
        case 0:
          return this;
        case 10:
          if (this.base == null) {
            this.base = new CommonProtos$CommonResponse();
          }
          paramCodedReader.readMessage(this.base);
          break;
        case 18:
          ClassDict dict = new ClassDict();
          paramCodedReader.readMessage(dict);
          // Each field-2 entry grows the array by one through a copy, keeping the entries in wire
          // order. For example, three entries produce arrays of length 1, 2 and 3 in turn.
          this.dicts = Arrays.copyOf(this.dicts, this.dicts.length + 1);
          this.dicts[this.dicts.length - 1] = dict;
          break;
        // Tag 24 = 3<<3|0, field 3 as a varint.
        case 24:
          this.isEnd = paramCodedReader.readInt32();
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
     * Fills a fresh response from the raw reply bytes through MessageNano.mergeFrom.
     */
    public static ThesaurusResponse parseFrom(byte[] paramArrayOfByte)
    {
      return MessageNano.mergeFrom(new ThesaurusResponse(), paramArrayOfByte);
    }
  }
}
