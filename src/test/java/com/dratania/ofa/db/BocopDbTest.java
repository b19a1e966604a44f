package com.dratania.ofa.db;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import com.dratania.ofa.db.annotation.Column;
import com.dratania.ofa.db.annotation.Id;
import com.dratania.ofa.db.annotation.ManyToOne;
import com.dratania.ofa.db.annotation.Table;
import com.dratania.ofa.db.engine.SqlFactory;
import com.dratania.ofa.db.engine.handlers.BeanListHandler;
import com.dratania.ofa.db.mapping.Mapping;
import com.dratania.ofa.db.mapping.TableInfo;
import com.dratania.ofa.db.utils.PageQueryEvent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BocopDbTest {

	@Table(name = "owner")
	public static class Owner {
		@Id
		private Long id;
		@Column(name = "owner_name", nullable = false)
		private String name;

		public Long getId() { return id; }
		public void setId(Long id) { this.id = id; }
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
	}

	@Table(name = "card")
	public static class Card {
		@Id
		private Long id;
		@ManyToOne
		private Owner owner;
		@Column(unique = true)
		private String cardNo;
		private int balance;

		public Long getId() { return id; }
		public void setId(Long id) { this.id = id; }
		public Owner getOwner() { return owner; }
		public void setOwner(Owner owner) { this.owner = owner; }
		public String getCardNo() { return cardNo; }
		public void setCardNo(String cardNo) { this.cardNo = cardNo; }
		public int getBalance() { return balance; }
		public void setBalance(int balance) { this.balance = balance; }
	}

	/** Tables built from the annotations; rows read back as beans with their many-to-one owner loaded by id. */
	@Test
	public void entitiesRoundTripWithTheirOwner() {
		SQLiteDatabase sqlite = SQLiteDatabase.create(null);
		BocopDb db = new BocopDb(sqlite);
		TableInfo owners = Mapping.getTableInfo(Owner.class);
		TableInfo cards = Mapping.getTableInfo(Card.class);
		assertEquals("create table if not exists owner(id integer primary key ,owner_name not null)",
				SqlFactory.produceCreateTableSql(owners));
		sqlite.execSQL(SqlFactory.produceCreateTableSql(owners));
		sqlite.execSQL(SqlFactory.produceCreateTableSql(cards));

		Owner owner = new Owner();
		owner.setName("张三");
		owner.setId(sqlite.insert(owners.getTableName(), null, owners.getContentValues(owner)));
		for (int i = 1; i <= 12; i++) {
			Card card = new Card();
			card.setOwner(owner);
			card.setCardNo("62170000" + i);
			card.setBalance(i * 100);
			sqlite.insert(cards.getTableName(), null, cards.getContentValues(card));
		}

		List<Card> read = new BeanListHandler<Card>(Card.class, db)
				.handle(db.rawQuery("select * from card where id > ?", new String[] {"10"}));
		assertEquals(2, read.size());
		assertEquals("6217000011", read.get(0).getCardNo());
		assertEquals(1100, read.get(0).getBalance());
		assertEquals(Long.valueOf(12), read.get(1).getId());
		assertEquals("张三", read.get(1).getOwner().getName());
		assertEquals(owner.getId(), read.get(1).getOwner().getId());

		PageQueryEvent page = new PageQueryEvent(db, "card", 5, 3);
		assertEquals(12, page.getTotal());
		assertEquals(3, page.getTotalPage());
		assertEquals(10, page.getStart());
	}
}
