/*
 * Holds the suggestion answer and converts it to and from protobuf bytes. Its status header nests
 * as field 1, and every hit is its own length-delimited field 2 entry, so writeTo and
 * computeSerializedSize both loop over items in array order. mergeFrom appends hits in wire order,
 * and parseFrom decodes a complete byte array into a fresh answer.
 */
package com.iflytek.inputmethod.blc.pb.search.nano;

import app.CodedReader;
import app.CodedWriter;
import app.FieldSkipper;
import app.WireException;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos$CommonResponse;

import java.util.Arrays;

/**
 * The search suggestion answer: the common status (1) and the hits (2, repeated).
 */
public final class SearchSugProtos$SearchSugResponse
  extends MessageNano
{
  public CommonProtos$CommonResponse base;
  public SearchSugProtos$Item[] items;

  public SearchSugProtos$SearchSugResponse()
  {
    clear();
  }

  public SearchSugProtos$SearchSugResponse clear()
  {
    this.base = null;
    // An empty array rather than null, so an answer with no hits has items.length 0 and the loops
    // do nothing.
    this.items = new SearchSugProtos$Item[0];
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
    for (SearchSugProtos$Item item : this.items) {
      paramCodedWriter.writeMessage(2, item);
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
    for (SearchSugProtos$Item item : this.items) {
      i += CodedWriter.computeMessageSize(2, item);
    }
    return i;
  }

  @Override
  public SearchSugProtos$SearchSugResponse mergeFrom(CodedReader paramCodedReader)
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
        SearchSugProtos$Item item = new SearchSugProtos$Item();
        paramCodedReader.readMessage(item);
        // Each hit grows the array by one copy; an answer with n hits makes n copies, the last of
        // length n.
        this.items = Arrays.copyOf(this.items, this.items.length + 1);
        this.items[this.items.length - 1] = item;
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
   * Returns a fresh answer in which base stays null if the bytes carry no field 1, so callers must
   * check base before reading retCode.
   */
  public static SearchSugProtos$SearchSugResponse parseFrom(byte[] paramArrayOfByte)
  {
    return MessageNano.mergeFrom(new SearchSugProtos$SearchSugResponse(), paramArrayOfByte);
  }
}
